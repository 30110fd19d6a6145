/*
 * Collects the line strings that make up a LineString or Polygon: the geometry itself, or the
 * exterior ring followed by the interior rings in index order.
 */
package de.gallanix.gis.core.geometry.util;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.List;

public class LineStringExtractor {

  public LineString[] getLineStrings(Geometry geometry) {
    // Collections are rejected before the type checks below. Any other non-line, non-polygon
    // geometry, such as a point, yields an empty array.
    if (geometry instanceof GeometryCollection) {
      throw new UnsupportedOperationException("Geometry Collections not yet supported");
    }

    List<LineString> lineStrings = new ArrayList<LineString>();
    if (geometry instanceof LineString) {
      lineStrings.add((LineString) geometry);
    }
    if (geometry instanceof Polygon) {
      Polygon polygon = (Polygon) geometry;
      lineStrings.add(polygon.getExteriorRing());
      for (int index = 0; index < polygon.getNumInteriorRing(); index++) {
        lineStrings.add(polygon.getInteriorRingN(index));
      }
    }

    return lineStrings.toArray(new LineString[lineStrings.size()]);
  }

}
