/*
 * Keeps its points in two parallel coordinate arrays, where only the first pointCount slots are in
 * use and the rest is spare capacity. Adding points grows both arrays together, and removal shifts
 * later points down. Every Shape query builds a new even-odd Path2D from the points in use and
 * delegates to it. Results therefore always match the latest edits, but each query walks all
 * points once.
 */
package de.gallanix.gis.gisterm.gfx.util;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;

import net.gallanix.commons.core.util.Ensure;

/**
 * A growable list of points with double coordinates that is also a closed polygon shape (even-odd
 * rule), e.g. to clip graphics.
 */
public class Polygon2D implements Shape {

  /**
   * Both arrays always have the same length; entries at pointCount and beyond are unused.
   */
  private double[] xs;
  private double[] ys;
  private int pointCount;

  public Polygon2D() {
    this(new double[0], new double[0]);
  }

  /**
   * The arrays are copied.
   */
  public Polygon2D(double[] xs, double[] ys) {
    Ensure.ensureArgumentNotNull(xs);
    Ensure.ensureArgumentNotNull(ys);
    Ensure.ensureArgumentTrue("Coordinate arrays must have same size", xs.length == ys.length); //$NON-NLS-1$
    // Cloned so later changes to the caller's arrays do not alter the polygon.
    this.xs = xs.clone();
    this.ys = ys.clone();
    this.pointCount = xs.length;
  }

  public int getPointCount() {
    return pointCount;
  }

  public Point2D getPoint(int index) {
    checkIndex(index);
    return new Point2D.Double(xs[index], ys[index]);
  }

  public void addPoint(double x, double y) {
    if (pointCount == xs.length) {
      // Capacity is at least 8 and then doubles, so an empty polygon grows to 8 slots, then to 16
      // and 32.
      int capacity = Math.max(8, 2 * pointCount);
      xs = Arrays.copyOf(xs, capacity);
      ys = Arrays.copyOf(ys, capacity);
    }
    xs[pointCount] = x;
    ys[pointCount] = y;
    pointCount++;
  }

  public void addPoint(Point2D point) {
    addPoint(point.getX(), point.getY());
  }

  public void removePointAt(int index) {
    checkIndex(index);
    // Moves the points after index one slot down, for example removing index 2 of 5 copies the
    // points at 3 and 4 to 2 and 3, and the old last slot is left beyond pointCount.
    System.arraycopy(xs, index + 1, xs, index, pointCount - index - 1);
    System.arraycopy(ys, index + 1, ys, index, pointCount - index - 1);
    pointCount--;
  }

  /**
   * True if one of the points has exactly the given coordinates.
   */
  public boolean hasSupportingPoint(double x, double y) {
    for (int index = 0; index < pointCount; index++) {
      // Exact double equality with no tolerance; a NaN coordinate never matches.
      if (xs[index] == x && ys[index] == y) {
        return true;
      }
    }
    return false;
  }

  /**
   * A copy of the x coordinates, one per point.
   */
  public double[] getXs() {
    // Trimmed to pointCount so the spare capacity is not returned.
    return Arrays.copyOf(xs, pointCount);
  }

  /**
   * A copy of the y coordinates, one per point.
   */
  public double[] getYs() {
    return Arrays.copyOf(ys, pointCount);
  }

  private void checkIndex(int index) {
    if (index < 0 || index >= pointCount) {
      throw new IndexOutOfBoundsException("Point index " + index + ", point count " + pointCount); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  private Path2D toPath() {
    // The capacity hint follows the point count but is at least 1.
    Path2D.Double path = new Path2D.Double(Path2D.WIND_EVEN_ODD, Math.max(1, pointCount));
    if (pointCount > 0) {
      path.moveTo(xs[0], ys[0]);
      for (int index = 1; index < pointCount; index++) {
        path.lineTo(xs[index], ys[index]);
      }
      // Closing joins the last point back to the first; with no points the path stays empty, so it
      // contains nothing and has empty bounds.
      path.closePath();
    }
    return path;
  }

  @Override
  public Rectangle getBounds() {
    return toPath().getBounds();
  }

  @Override
  public Rectangle2D getBounds2D() {
    return toPath().getBounds2D();
  }

  @Override
  public boolean contains(double x, double y) {
    return toPath().contains(x, y);
  }

  @Override
  public boolean contains(Point2D p) {
    // Delegates to the double version, which builds the path.
    return contains(p.getX(), p.getY());
  }

  @Override
  public boolean intersects(double x, double y, double w, double h) {
    return toPath().intersects(x, y, w, h);
  }

  @Override
  public boolean intersects(Rectangle2D r) {
    return toPath().intersects(r);
  }

  @Override
  public boolean contains(double x, double y, double w, double h) {
    return toPath().contains(x, y, w, h);
  }

  @Override
  public boolean contains(Rectangle2D r) {
    return toPath().contains(r);
  }

  @Override
  public PathIterator getPathIterator(AffineTransform at) {
    return toPath().getPathIterator(at);
  }

  @Override
  public PathIterator getPathIterator(AffineTransform at, double flatness) {
    return toPath().getPathIterator(at, flatness);
  }
}
