/*
 * Draws a triangle over three Point2d vertices: paint fills the polygon with the background color
 * and then outlines it in the foreground color, skipping either step when its color is null. The
 * vertices are registered with an AllPoints2d, and the triangle keeps whatever instance it
 * returns.
 */
package de.milelia.gfx.g2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.util.Vector;

/**
 * Outline of a triangle; filled with the background color if one is set.
 */
public class Triangle2d extends Object2d {

  private final Point2d[] points;

  public Triangle2d(Point2d p1, Point2d p2, Point2d p3) {
    points = new Point2d[] {p1, p2, p3};
    setColor(Color.black);
  }

  private Polygon getDisplayPolygon() {
    Polygon polygon = new Polygon();
    for (Point2d point : points) {
      // Hit tests and painting use each point's repres coordinates, while getActualBounds uses x
      // and y.
      polygon.addPoint(point.repres.x, point.repres.y);
    }
    return polygon;
  }

  @Override
  public void addInto(AllPoints2d allPoints) {
    for (int i = 0; i < points.length; i++) {
      // Keeps the instance that add returns, which may differ from the one passed.
      points[i] = allPoints.add(points[i]);
    }
  }

  @Override
  public void removeFrom(AllPoints2d allPoints) {
    for (Point2d point : points) {
      allPoints.remove(point);
    }
  }

  @Override
  public void paint(Graphics g) {
    Polygon polygon = getDisplayPolygon();
    if (colorBackground != null) {
      g.setColor(colorBackground);
      // Filling first keeps the outline drawn next visible on top.
      g.fillPolygon(polygon);
    }
    if (color != null) {
      g.setColor(color);
      g.drawPolygon(polygon);
    }
  }

  @Override
  public void getAll(Vector<Object2d> vector) {
    vector.addElement(this);
  }

  @Override
  public boolean contains(Point p) {
    return getDisplayPolygon().contains(p);
  }

  @Override
  public void translate(double dx, double dy) {
    for (int i = 0; i < points.length; i++) {
      points[i] = translateIndependent(dx, dy, points[i]);
    }
  }

  @Override
  public Bounds2d getActualBounds() {
    Bounds2d bounds = new Bounds2d(points[0].x, points[0].y, 0, 0);
    bounds.add(points[1].x, points[1].y);
    bounds.add(points[2].x, points[2].y);
    return bounds;
  }
}
