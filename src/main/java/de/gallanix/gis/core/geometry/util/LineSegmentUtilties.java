package de.gallanix.gis.core.geometry.util;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineSegment;

/**
 * Some extension method for {@link LineSegment}s.
 * 
 */
public class LineSegmentUtilties {

  /**
   * Calculates the {@link LineSegment} that has the given distance perpendicular to one of the
   * {@link LineSegment}'s coordinated axe
   * 
   * @param longitudinalDistance the distance in the longitudinal axe (x-axe)
   * @param latitudinalDistance the distance in the latittudinal axe (y-axe)
   * @param start the start {@link Coordinate} of the initial {@link LineSegment}
   * @param end the end {@link Coordinate} of the initial {@link LineSegment}
   */
  public static LineSegment calculateDisplacedLineSegment(
      double longitudinalDistance,
      double latitudinalDistance,
      Coordinate start,
      Coordinate end) {
    // The given line's latitudinal slope
    double latitudinalRise = end.y - start.y;
    double longitudinalRun = end.x - start.x;
    // When start equals end the length is 0, so both offsets below become NaN, and so does every
    // coordinate of the returned segment.
    double lineLength = Math.sqrt(longitudinalRun * longitudinalRun + latitudinalRise
        * latitudinalRise);

    // The translation in longitudinal and latittudinal direction
    double cos = longitudinalDistance * -latitudinalRise / lineLength;
    // The offset is the left-hand unit normal (-rise, run) / length scaled per axis. For example,
    // (0,0)->(4,0) with both distances 2 gives an offset of (-0, 2), so the segment becomes
    // (0,2)->(4,2).
    double sin = latitudinalDistance * longitudinalRun / lineLength;

    // Calculating the outer boundary which runs with the given offset distance
    // parallel to the centerline:

    return new LineSegment(displaceCoordinate(start, cos, sin), displaceCoordinate(end, cos, sin));
  }

  /**
   * Only x and y are shifted; z is carried over unchanged.
   */
  private static Coordinate displaceCoordinate(Coordinate coordinate, double longitudinalRun, double latitudinalRise) {
    return new Coordinate(coordinate.x + longitudinalRun, coordinate.y
        + latitudinalRise, coordinate.z);
  }

  /**
   * Computes the intersection point of the lines defined by two line segments. Returns
   * <code>null</code> if the lines do not intersect.
   * 
   * @param line1 the first line segment
   * @param line2 the second line segment
   * @return The intersection point of the two lines,
   *          or <code>null</code> if the lines do not intersect
   */
  public static Coordinate calculateIntersection(LineSegment line1, LineSegment line2) {
    // This works on the infinite lines, so the returned point may lie outside both segments.
    double denominator = ((line1.p1.y - line1.p0.y) * (line2.p1.x - line2.p0.x))
        - ((line2.p1.y - line2.p0.y) * (line1.p1.x - line1.p0.x));

    // An exact zero test: parallel, collinear or zero-length input returns null, while nearly
    // parallel lines give very large coordinates.
    if (denominator == 0.0) {
      // segments parallel?
      return null;
    }

    double x = (((line2.p0.y - line1.p0.y) * (line1.p1.x - line1.p0.x) * (line2.p1.x - line2.p0.x)
        + (line1.p1.y - line1.p0.y) * (line2.p1.x - line2.p0.x) * line1.p0.x) - ((line2.p1.y - line2.p0.y)
        * (line1.p1.x - line1.p0.x) * line2.p0.x))
        / denominator;
    double y;
    // y is taken from the line with the larger x extent. A non-zero denominator means at least one
    // line is not vertical, so this run is never 0.
    if (Math.abs(line1.p1.x - line1.p0.x) > Math.abs(line2.p1.x - line2.p0.x)) {
      double slopeFactor1 = (line1.p1.y - line1.p0.y) / (line1.p1.x - line1.p0.x);
      y = slopeFactor1 * x + line1.p0.y - slopeFactor1 * line1.p0.x;
    } else {
      double slopeFactor2 = (line2.p1.y - line2.p0.y) / (line2.p1.x - line2.p0.x);
      y = slopeFactor2 * x + line2.p0.y - slopeFactor2 * line2.p0.x;
    }

    return new Coordinate(x, y);
  }

}
