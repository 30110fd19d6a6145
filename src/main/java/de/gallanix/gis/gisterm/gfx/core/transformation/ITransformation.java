package de.gallanix.gis.gisterm.gfx.core.transformation;

import com.vividsolutions.jts.geom.Point;

/**
 * Interface abstraction of a transformation between world coordinates (floating point) and
 * device-coordinates (usually pixels).
 */
public interface ITransformation {

  /**
   * Retransform methods map device coordinates back to world coordinates. Transform methods go
   * from world to device and return int device values.
   */
  public double retransformDoubleX(double x);
  public double retransformDoubleY(double y);
  public int transformX(double x);
  public int transformY(double y);
  public Point retransform(java.awt.Point point);
  public java.awt.Point transform(Point point);
  /**
   * Counterpart to {@link #scaleX(double)} (single integer value, no point conversion).
   */
  public int rescaleX(int point);
  /**
   * Single integer value in world coordinates, e.g. for line-width, without given coordinate basis.
   * */
  public int scaleX(double value);
}
