package de.milelia.gfx.g2d;

import java.awt.Point;

/**
 * A point of a scene in logical coordinates (x, y), with its current position on screen
 * ({@link #repres}, set when the scene is projected) and the number of scene objects sharing it
 * ({@link #references}, kept by {@link AllPoints2d}). Equal coordinates make equal points.
 */
public class Point2d {

  public double x;

  public double y;

  /** screen position of the last projection */
  public final Point repres = new Point();

  int references;

  public Point2d(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public void translate(double dx, double dy) {
    x += dx;
    y += dy;
  }

  /**
   * Rotates about the origin by alpha (radians, counter clockwise).
   */
  public void rotate(double alpha) {
    double cos = Math.cos(alpha);
    double sin = Math.sin(alpha);
    double newX = x * cos - y * sin;
    y = x * sin + y * cos;
    x = newX;
  }

  /**
   * A point at the same place, not yet shared.
   */
  public Point2d getClone() {
    return new Point2d(x, y);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Point2d)) {
      return false;
    }
    Point2d other = (Point2d) obj;
    return Double.compare(x, other.x) == 0 && Double.compare(y, other.y) == 0;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(x) * 31 + Double.hashCode(y);
  }

  @Override
  public String toString() {
    return "Point2d(" + x + "," + y + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }
}
