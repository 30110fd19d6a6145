/*
 * Helpers for line geometries: wrapping a ring as a polygon without holes, and finding the vertex
 * nearest a point.
 */
package de.gallanix.gis.gisterm.geometry;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

public class LineStringUtilities {

  public static Polygon createPolygon(LinearRing linearRing) {
    return linearRing.getFactory().createPolygon(linearRing, new LinearRing[0]);
  }

  /**
   * A closed line repeats its first vertex at the end, so that last vertex is skipped; ties keep
   * the lower index, and an empty line gives -1.
   */
  public static int getNearestPointIndex(LineString lineString, Point point) {
    double distance = Double.MAX_VALUE;
    int nearestidx = -1;
    int lastIdx;
    if (lineString.isClosed()) {
      lastIdx = lineString.getNumPoints() - 1;
    }
    else {
      lastIdx = lineString.getNumPoints();
    }
    for (int i = 0; i < lastIdx; i++) {
      final double dist = getSquareDistance(point, lineString.getPointN(i));
      if (dist < distance) {
        distance = dist;
        nearestidx = i;
      }
    }
    return nearestidx;
  }

  /**
   * Squared distance keeps the same order as true distance and needs no square root.
   */
  private static double getSquareDistance(Point point1, Point point2) {
    return Math.pow((point1.getX() - point2.getX()), 2) + Math.pow((point1.getY() - point2.getY()), 2);
  }

}
