/*
 * Mutable circle in integer device coordinates that can report its center and radius in world
 * units through an attached DeviceTransformation. Field t must be set before calling getX, getY or
 * getR.
 */
package gis.gisterm.gcore;

import java.awt.Point;

/**
 * a geometric circle model
 */
public class Circle implements Cloneable {

  public int x, y, r;

  /**
   * Starts null; the world-unit getters dereference it, so a circle without a transformation fails
   * there.
   */
  public DeviceTransformation t = null;

  public Circle(final int x, final int y, final int r) {
    this.x = x;
    this.y = y;
    this.r = r;
  }

  public Circle(final Point point, final int radius) {
    this(point.x, point.y, radius);
  }

  /**
   * Sets the radius to the distance from the center to the given point, truncated: center (0,0)
   * and point (3,4) give 5, while point (1,1) gives 1 from about 1.41.
   */
  public void calcRadius(final int px, final int py) {
    final double w = Math.abs(x - px);
    final double h = Math.abs(y - py);
    r = (int) Math.sqrt(w * w + h * h);
  }

  public double getX() {
    return t.retransformDoubleX(x);
  }

  public double getY() {
    return t.retransformDoubleY(y);
  }

  public double getR() {
    return t.rescaleDoubleX(r);
  }

  /**
   * Shallow copy: the clone shares the same DeviceTransformation object.
   */
  @Override
  public Object clone() {
    try {
      return super.clone();
    }
    catch (final CloneNotSupportedException e) {
      throw new RuntimeException("CloneNotSupportedException" + e);
    }
  }
}
