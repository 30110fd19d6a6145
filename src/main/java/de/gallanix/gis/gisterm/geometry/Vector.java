/*
 * Holds the x and y offset between two points and applies it to other points, each time returning
 * a new BasicPoint.
 */
package de.gallanix.gis.gisterm.geometry;

import com.vividsolutions.jts.geom.Point;

public class Vector {

  private final double dx;
  private final double dy;

  /**
   * e.g. from (1,1) to (4,5) gives dx 3 and dy 4.
   */
  public Vector(Point sourcePoint, Point destinationPoint) {
    dx = destinationPoint.getX() - sourcePoint.getX();
    dy = destinationPoint.getY() - sourcePoint.getY();
  }

  public Point translate(Point point) {
    return new BasicPoint(point.getX() + dx, point.getY() + dy);
  }
}
