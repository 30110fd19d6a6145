/*
 * Computes the intersection point of the lines through two segments, and builds a segment offset
 * sideways from a start/end pair. The returned intersection is not checked against the segment
 * ends, and parallel lines give null.
 */
package de.gallanix.gis.core.geometry.util;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineSegment;

public class LineSegmentUtilities {

  public static Coordinate calculateIntersection(LineSegment lineSegment1, LineSegment lineSegment2) {
    double dx1 = lineSegment1.p1.x - lineSegment1.p0.x;
    double dy1 = lineSegment1.p1.y - lineSegment1.p0.y;
    double dx2 = lineSegment2.p1.x - lineSegment2.p0.x;
    double dy2 = lineSegment2.p1.y - lineSegment2.p0.y;

    // This is the cross product of the two directions. It is zero for parallel and collinear
    // lines.
    double n = dy1 * dx2 - dy2 * dx1;

    // Check if lines are parallel or identical
    if (n == 0) {
      // Lines are parallel
      return null;
    }

    // For (0,0)-(2,2) against (0,2)-(2,0): dx1=2, dy1=2, dx2=2, dy2=-2 and n=8, so x = (2*2*2)/8 =
    // 1.
    double x = ((lineSegment2.p0.y - lineSegment1.p0.y) * dx1 * dx2 + dy1 * dx2 * lineSegment1.p0.x - dy2 * dx1
        * lineSegment2.p0.x)
        / n;
    double y;
    if (Math.abs(dx1) > Math.abs(dx2)) {
      y = dy1 / dx1 * x + lineSegment1.p0.y - dy1 / dx1 * lineSegment1.p0.x;
    }
    else {
      y = dy2 / dx2 * x + lineSegment2.p0.y - dy2 / dx2 * lineSegment2.p0.x;
    }

    return new Coordinate(x, y);
  }

  public static LineSegment calculateDisplacedLineSegment(
      double xDistance,
      double yDistance,
      Coordinate start,
      Coordinate end) {
    double deltaY = end.y - start.y;
    double deltaX = end.x - start.x;
    double length = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    // The offset runs along the left-hand normal (-deltaY, deltaX)/length, with each component
    // scaled separately. Start (0,0), end (2,0) and distances of 1 give the segment (0,1)-(2,1).
    // If start equals end, length is zero and the result is NaN.
    double dx = xDistance * (-deltaY) / (length);
    double dy = yDistance * deltaX / (length);
    return new LineSegment(translateCoordinate(start, dx, dy), translateCoordinate(end, dx, dy));
  }

  private static Coordinate translateCoordinate(Coordinate coordinate, double dx, double dy) {
    // z is carried over unchanged.
    return new Coordinate(coordinate.x + dx, coordinate.y + dy, coordinate.z);
  }

}
