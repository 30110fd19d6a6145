/*
 * Coordinate-only writer that supports points and polygons; the line-string and multi-geometry
 * hooks throw RuntimeException. The default constructor uses ', ' for both separators and no
 * brackets. A point (10, 5) therefore becomes 10.0, 5.0, and a polygon's rings are joined by ', '
 * with no mark where one ring ends.
 */
package gis.geometry.util;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;

public class GeometryRawCoordinatesOutput extends AbstractGeometryRawCoordinatesOutput {

  public GeometryRawCoordinatesOutput() {
    this(", ", ", ", false);
  }

  public GeometryRawCoordinatesOutput(final String coordindateSeparator, final String geometrySeparator, final boolean includeBrackets) {
    super(coordindateSeparator, geometrySeparator, includeBrackets);
  }

  @Override
  protected String writeMultiPolygon(final MultiPolygon polygon) {
    throw new RuntimeException("MultiPolygon not yet supported");
  }

  @Override
  protected String writeMultiLineString(final MultiLineString string) {
    throw new RuntimeException("MultiLineString not yet supported");
  }

  @Override
  protected String writeMultiPoint(final MultiPoint point) {
    throw new RuntimeException("MultiPoint not yet supported");
  }

  @Override
  protected String writeLineString(final LineString string) {
    throw new RuntimeException("LineString not yet supported");
  }

}
