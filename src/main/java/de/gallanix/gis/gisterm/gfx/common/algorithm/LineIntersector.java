/*
 * Classifies how the segments p1-p2 and q1-q2 meet by converting the AWT points to JTS coordinates
 * and running RobustLineIntersector. The JTS intersection count is mapped onto the shared
 * IntersectionType constants, so callers can compare the result with ==.
 */
package de.gallanix.gis.gisterm.gfx.common.algorithm;

import com.vividsolutions.jts.algorithm.RobustLineIntersector;
import com.vividsolutions.jts.geom.Coordinate;

import java.awt.geom.Point2D;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.Ensure;

public class LineIntersector {

  public static IntersectionType getIntersection(Point2D p1, Point2D p2, Point2D q1, Point2D q2) {
    Ensure.ensureArgumentNotNull(p1);
    Ensure.ensureArgumentNotNull(p2);
    Ensure.ensureArgumentNotNull(q1);
    Ensure.ensureArgumentNotNull(q2);
    RobustLineIntersector li = new RobustLineIntersector();
    li.computeIntersection(createCoordinate(p1), createCoordinate(p2), createCoordinate(q1),
        createCoordinate(q2));

    final int intersectionNum = li.getIntersectionNum();
    // JTS reports 0 when the segments share no point, 1 for a single common point (a crossing or a
    // touch at an endpoint) and 2 when collinear segments overlap along a stretch; any other count
    // throws.
    switch (intersectionNum) {
    case 0:
      return IntersectionType.DONT_INTERSECT;
    case 1:
      return IntersectionType.DO_INTERSECT;
    case 2:
      return IntersectionType.COLLINEAR;
    default:
      throw new UnreachableCodeReachedException("Unknown intersection type '" + intersectionNum
          + "'");
    }

  }

  private static Coordinate createCoordinate(Point2D p) {
    return new Coordinate(p.getX(), p.getY());
  }

}
