/*
 * JTS line segment that adds two things: a midpoint cached on first use, and a point found by
 * walking a given distance from the first coordinate toward the second. Both are returned as
 * BasicPoint.
 */
package de.gallanix.gis.gisterm.geometry;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.lib.tools.ArrayUtilities;

import net.gallanix.commons.core.util.Ensure;

public class BasicLineSegment extends LineSegment {

  private Point midPoint = null;

  public BasicLineSegment(Coordinate firstCoordinate, Coordinate secondCoordinate) {
    super(firstCoordinate, secondCoordinate);
  }

  public Point getMidpoint() {
    // The midpoint is computed once on the first call and reused afterwards.
    if(midPoint == null) {
      double midX = getMidX();
      double midY = getMidY();
      midPoint = new BasicPoint(midX, midY);
    }
    return midPoint;
  }

  /**
   * Adds half the absolute difference to the smaller value; for y values 2 and 8 that gives 2 + 3
   * = 5.
   */
  private double getMidY() {
    double absoluteDistance =
        Math.abs(getCoordinate(0).y - getCoordinate(1).y);
    double halfDistance = absoluteDistance / 2;
    double bottomY =
        Math.min(getCoordinate(0).y, getCoordinate(1).y);
    return bottomY + halfDistance;
  }

  private double getMidX() {
    double absoluteDistance =
        Math.abs(getCoordinate(0).x - getCoordinate(1).x);
    double halfDistance = absoluteDistance / 2;
    double bottomX =
        Math.min(getCoordinate(0).x, getCoordinate(1).x);
    return bottomX + halfDistance;
  }

  public Point getPointByDistanceFromStartPoint(double distance) {
    Object[] arguments = {new Double(distance), new Double(getLength())};
    String message = ArrayUtilities.getRepresentation(arguments);
    // Distances longer than the segment are rejected, and the message lists both the distance and
    // the length.
    Ensure.ensureArgumentTrue(message, distance <= getLength());
    Coordinate startPoint = getCoordinate(0);
    Coordinate endPoint = getCoordinate(1);

    // Linear interpolation: from (0,0) to (6,8), with length 10, a distance of 5 gives ratio 0.5
    // and the point (3,4).
    double relationFromStartPoint = distance / getLength();

    double distanceX = endPoint.x - startPoint.x;
    double distanceY = endPoint.y - startPoint.y;

    double differenceX = distanceX * relationFromStartPoint;
    double differenceY = distanceY * relationFromStartPoint;

    return new BasicPoint(startPoint.x + differenceX, startPoint.y + differenceY);
  }

}
