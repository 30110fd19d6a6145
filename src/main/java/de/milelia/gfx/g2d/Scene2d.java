package de.milelia.gfx.g2d;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * A set of 2D objects in logical coordinates sharing their points. It is shown by projecting the
 * logical bounds onto a screen area, y pointing up; deeper objects are painted first.
 */
public class Scene2d {

  public static final Font DEFAULT_FONT = new Font("SansSerif", Font.PLAIN, 10); //$NON-NLS-1$

  private final Vector<Object2d> objects = new Vector<Object2d>();

  private final AllPoints2d allPoints = new AllPoints2d();

  private Bounds2d bounds;

  private Dimension preferredSize = new Dimension(400, 300);

  /** pixels per logical unit of the last projection; scaleY is negative (y up) */
  double scaleX = 1;

  double scaleY = -1;

  private double offsetX;

  private double offsetY;

  public void add(Object2d object) {
    object.setScene(this);
    object.setAllPoints(allPoints);
    object.addInto(allPoints);
    objects.addElement(object);
  }

  public void remove(Object2d object) {
    if (objects.removeElement(object)) {
      object.removeFrom(allPoints);
    }
  }

  /**
   * The objects to paint (groups resolved into their parts), deepest first.
   */
  private Vector<Object2d> getPaintOrder() {
    Vector<Object2d> all = new Vector<Object2d>();
    for (Object2d object : objects) {
      object.getAll(all);
    }
    Collections.sort(all, new Comparator<Object2d>() {
      @Override
      public int compare(Object2d o1, Object2d o2) {
        return o1.compareDepthTo(o2);
      }
    });
    return all;
  }

  /**
   * The union of the known extents of all objects, null if none is known.
   */
  public Bounds2d getActualBounds() {
    Bounds2d result = null;
    for (Object2d object : getPaintOrder()) {
      Bounds2d extent = object.getActualBounds();
      if (extent == null) {
        continue;
      }
      if (result == null) {
        result = new Bounds2d(extent.x, extent.y, extent.width, extent.height);
      }
      else {
        result.merge(extent);
      }
    }
    return result;
  }

  /**
   * The logical area to show.
   */
  public void setBounds(Bounds2d bounds) {
    this.bounds = bounds;
  }

  public Dimension getPreferredSize() {
    return new Dimension(preferredSize);
  }

  public void setPreferredSize(Dimension preferredSize) {
    this.preferredSize = new Dimension(preferredSize);
  }

  /**
   * Projects the bounds (or the extent of the objects) onto the size, keeping the aspect ratio.
   */
  private void project(Dimension size) {
    Bounds2d shown = bounds != null ? bounds : getActualBounds();
    if (shown == null || shown.width <= 0 || shown.height <= 0) {
      shown = new Bounds2d(0, 0, size.width, size.height);
    }
    double scale = Math.min(size.width / shown.width, size.height / shown.height);
    scaleX = scale;
    scaleY = -scale;
    offsetX = -shown.x + (size.width / scale - shown.width) / 2;
    offsetY = -(shown.y + shown.height) - (size.height / scale - shown.height) / 2;
    allPoints.project(offsetX, offsetY, scaleX, scaleY);
  }

  public void paint(Graphics g, Dimension size) {
    project(size);
    for (Object2d object : getPaintOrder()) {
      object.paint(g);
    }
  }

  /**
   * The logical point shown at a screen point of the last projection.
   */
  public Point2d getPoint2dForPoint(Point point) {
    return new Point2d(point.x / scaleX - offsetX, point.y / scaleY - offsetY);
  }

  /**
   * The topmost object containing the screen point, or null.
   */
  public Object2d getObjectAt(Point point) {
    Vector<Object2d> all = getPaintOrder();
    for (int i = all.size() - 1; i >= 0; i--) {
      if (all.elementAt(i).contains(point)) {
        return all.elementAt(i);
      }
    }
    return null;
  }

  public void unselectAll() {
    for (Object2d object : objects) {
      object.setSelected(false);
    }
  }

  /**
   * Rotates all points about the logical origin.
   */
  public void rotate(double alpha) {
    allPoints.rotate(alpha);
  }

  /**
   * @return the logical distance of a screen distance in x
   */
  double toLogicalX(int pixels) {
    return pixels / scaleX;
  }

  double toLogicalY(int pixels) {
    return pixels / scaleY;
  }
}
