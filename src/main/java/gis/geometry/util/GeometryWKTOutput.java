/*
 * Writes geometries as well-known text by putting the type keyword in front of the bracketed
 * coordinate output of the base helpers. It uses a space between x and y and ', ' between points
 * and between rings. It overrides all six writers dispatched by writeGeometry, so unlike its
 * parent it writes every one of those types. For MULTIPOINT it uses the bare-pair form that
 * GeometryWKTInput reads.
 */
package gis.geometry.util;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.util.Vector;

import net.gallanix.commons.core.util.Ensure;

public class GeometryWKTOutput extends GeometryRawCoordinatesOutput {

  private static final String WKT_POINT = "POINT";

  private static final String WKT_LINESTRING = "LINESTRING";

  private static final String WKT_POLYGON = "POLYGON";

  private static final String WKT_MULTIPOINT = "MULTIPOINT";

  private static final String WKT_MULTILINESTRING = "MULTILINESTRING";

  private static final String WKT_MULTIPOLYGON = "MULTIPOLYGON";

  private static final Logger logger = Logging.getLogger(GeometryWKTOutput.class);

  public GeometryWKTOutput() {
    // A space between coordinates, ', ' between points and rings, and brackets around each point
    // list and each polygon.
    super(" ", ", ", true);
  }

  @Override
  protected String writePoint(final Point point) {
    Ensure.ensureNotNull("Point must not be null.", point);
    // A point (10, 5) becomes POINT (10.0 5.0).
    return WKT_POINT + " (" + writePointCoordinates(point) + ")";
  }

  @Override
  protected String writeLineString(final LineString line) {
    Ensure.ensureNotNull("LineString must not be null.", line);
    Vector<Point> linePoints = extractPointsFromLineString(line);
    // The bracketed list supplies the parentheses, as in LINESTRING (0.0 0.0, 1.0 1.0).
    return WKT_LINESTRING + " " + writePointCoordinatesList(linePoints);
  }

  @Override
  protected String writePolygon(final Polygon polygon) {
    Ensure.ensureNotNull("Polygon must not be null.", polygon);
    return WKT_POLYGON + " " + writePolygonExteriorAndInteriorRing(polygon);
  }

  @Override
  protected String writeMultiPoint(final MultiPoint multiPoint) {
    Ensure.ensureNotNull("MultiPoint must not be null.", multiPoint);
    // An empty collection is logged and gives null instead of an EMPTY form.
    if (multiPoint.getNumGeometries() <= 0) {
      logger.error("MultiPoint contains no points. Ignore.");
      return null;
    }
    // Members are cast to Point and written without their own brackets, as in MULTIPOINT (1.0 2.0,
    // 3.0 4.0).
    String wktMultiPoint = WKT_MULTIPOINT + " (" + writePointCoordinates((Point) multiPoint.getGeometryN(0));
    for (int i = 1; i < multiPoint.getNumGeometries(); i++) {
      wktMultiPoint += ", " + writePointCoordinates((Point) multiPoint.getGeometryN(i));
    }
    return wktMultiPoint + ")";
  }

  @Override
  protected String writeMultiLineString(final MultiLineString multiLineString) {
    Ensure.ensureNotNull("MultiLineString must not be null.", multiLineString);
    if (multiLineString.getNumGeometries() <= 0) {
      logger.error("MultiLineString contains no line strings. Ignore.");
      return null;
    }

    String wktMultiLineString = WKT_MULTILINESTRING + " (";
    Vector<Point> lineStringPoints = extractPointsFromLineString((LineString) multiLineString.getGeometryN(0));
    // Each line brings its own brackets, giving MULTILINESTRING ((0.0 0.0, 1.0 1.0), (2.0 2.0, 3.0
    // 3.0)).
    wktMultiLineString += writePointCoordinatesList(lineStringPoints);

    for (int i = 1; i < multiLineString.getNumGeometries(); i++) {
      lineStringPoints = extractPointsFromLineString((LineString) multiLineString.getGeometryN(i));
      wktMultiLineString += ", " + writePointCoordinatesList(lineStringPoints);
    }
    return wktMultiLineString + ")";
  }

  @Override
  protected String writeMultiPolygon(final MultiPolygon multiPolygon) {
    Ensure.ensureNotNull("MultiPolygon must not be null.", multiPolygon);
    if (multiPolygon.getNumGeometries() <= 0) {
      logger.error("MultiPolygon contains no line strings. Ignore.");
      return null;
    }
    // Each polygon writes its rings inside its own brackets, so a single triangle gives
    // MULTIPOLYGON (((0.0 0.0, 1.0 0.0, 0.0 1.0, 0.0 0.0))).
    String wktMultiPolygon = WKT_MULTIPOLYGON + " (" + writePolygonExteriorAndInteriorRing((Polygon) multiPolygon.getGeometryN(0));
    for (int i = 1; i < multiPolygon.getNumGeometries(); i++) {
      wktMultiPolygon += ", " + writePolygonExteriorAndInteriorRing((Polygon) multiPolygon.getGeometryN(i));
    }
    return wktMultiPolygon + ")";
  }

}
