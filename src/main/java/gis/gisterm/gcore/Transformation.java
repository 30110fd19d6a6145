/*
 * Maps coordinates with a separate scale and offset on each axis, using x' = x*scaleX + translateX
 * and likewise for y. The transform* methods apply the mapping, and retransform* invert it by
 * subtracting the offset and dividing by the scale. The scale* and rescale* methods do the same
 * for distances without the offset. The integer versions round, and the int-returning helpers
 * never return less than 1. concat composes mappings in place, so the object is mutable.
 */
package gis.gisterm.gcore;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;

import java.io.Serializable;

/**
 * A affine transformation transforms one coordinate system to an other. With the concat() method you can chain the global
 * world coordinate system with your world coordinate system and finally with the display.
 */
public class Transformation implements ITransformation, Serializable {

  private double scaleX;
  private double scaleY;
  private double translateX;
  private double translateY;

  /**
   * Basic constructor.
   */
  public Transformation(double scaleX, double scaleY, double translateX, double translateY) {
    this.scaleX = scaleX;
    this.scaleY = scaleY;
    this.translateX = translateX;
    this.translateY = translateY;
  }

  /**
   * Creates an identity Transformation.
   */
  public Transformation() {
    this(1.0, 1.0, 0.0, 0.0);
  }

  /**
   * Copy constructor.
   */
  public Transformation(Transformation other) {
    this(other.scaleX, other.scaleY, other.translateX, other.translateY);
  }

  /**
   * Calculate the affine transformation between two worldBoxes.
   */
  public Transformation(IWorldBox sw, IWorldBox tw) {
    // Maps the source box onto the target box. For x, source 0..100 onto target 0..200 gives
    // scaleX 2 and translateX 0. For y, source uly 100 and lry 0 onto target uly 0 and lry 50
    // gives scaleY -0.5 and translateY 50, so world y 100 becomes 0 and y 0 becomes 50. A source
    // box with zero width or height yields an infinite or NaN scale.
    scaleX = (tw.getLrx() - tw.getUlx()) / (sw.getLrx() - sw.getUlx());
    scaleY = (tw.getUly() - tw.getLry()) / (sw.getUly() - sw.getLry());
    translateX = tw.getUlx() - scaleX * sw.getUlx();
    translateY = tw.getLry() - scaleY * sw.getLry();
  }

  public int transformX(double x) {
    return (int) Math.round(x * scaleX + translateX);
  }

  public double transformDoubleX(double x) {
    return x * scaleX + translateX;
  }

  public double retransformDoubleX(double x) {
    return (x - translateX) / scaleX;
  }

  public int transformY(double y) {
    return (int) Math.round(y * scaleY + translateY);
  }

  public double transformDoubleY(double y) {
    return y * scaleY + translateY;
  }

  public double retransformDoubleY(double y) {
    return (y - translateY) / scaleY;
  }

  public int scaleX(double distx) {
    return scale(distx, scaleX);
  }

  public double scaleDoubleX(double distx) {
    return distx * scaleX;
  }

  public int rescaleX(int distx) {
    return rescale(distx, scaleX);
  }

  public double rescaleDoubleX(double distx) {
    return distx / scaleX;
  }

  public int scaleY(double disty) {
    return scale(disty, scaleY);
  }

  public double scaleDoubleY(double disty) {
    return disty * scaleY;
  }

  public int rescaleY(int disty) {
    return rescale(disty, scaleY);
  }

  public double rescaleDoubleY(int disty) {
    return disty / scaleY;
  }

  /**
   * Concatenates the given Transformation to the current transformation.
   */
  public void concat(Transformation t) {
    // The result applies t first and then this, giving x' = sx*(t.sx*x + t.tx) + tx. The offsets
    // must be updated before the scales, because they use the old scale values.
    translateX = scaleX * t.translateX + translateX;
    translateY = scaleY * t.translateY + translateY;
    scaleX *= t.scaleX;
    scaleY *= t.scaleY;
  }

  /**
   * Returns whether the current transformation is a identity transformation.
   */
  public boolean isIdentical() {
    return (scaleX == 1.0 && scaleY == 1.0 && translateX == 0.0 && translateY == 0.0);
  }

  /**
   * Returns a String representation of the current transformation.
   */
  public String toString() {
    return new String("Transformation(sx=" + scaleX + ", sy=" + scaleY + ", tx=" + translateX + ", ty=" + translateY + ")");
  }

  public Transformation getInverse() {
    // Uses the same formula as the retransform methods, x = x'/sx - tx/sx, and needs non-zero
    // scales.
    return new Transformation(1 / scaleX, 1 / scaleY, -translateX / scaleX, -translateY / scaleY);
  }

  public Point retransform(java.awt.Point screenPoint) {
    double x = retransformDoubleX(screenPoint.x);
    double y = retransformDoubleY(screenPoint.y);
    return new BasicPoint(x, y);
  }

  public java.awt.Point transform(Point worldPoint) {
    int x = transformX(worldPoint.getX());
    int y = transformY(worldPoint.getY());
    return new java.awt.Point(x, y);
  }

  public void addToTranslateX(double x) {
    translateX += x;
  }

  public void addToTranslateY(double y) {
    this.translateY += y;
  }

  protected final double getTranslateX() {
    return translateX;
  }

  protected final double getTranslateY() {
    return translateY;
  }

  protected final double getScaleX() {
    return scaleX;
  }

  protected final double getScaleY() {
    return scaleY;
  }

  // helpers to improve code readability

  private int rescale(int value, double scaleFactor) {
    // Clamps the result to at least 1, so tiny, zero or negative distances all give one pixel; for
    // example, 0.3 rounds to 0 and becomes 1.
    return Math.max(1, (int) Math.round(value / scaleFactor));
  }

  private int scale(double value, double scaleFactor) {
    return Math.max(1, (int) Math.round(value * scaleFactor));
  }

}
