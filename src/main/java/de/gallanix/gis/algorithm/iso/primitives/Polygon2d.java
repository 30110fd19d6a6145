/*
 * A drawable 2D polygon for the Object2d framework, with at most one level of holes. It paints
 * through java.awt using each point's integer repres position, and it is hit-tested either against
 * that screen polygon or in model coordinates with an even-odd ray crossing test. Holes are
 * Polygon2d objects too, and painting, hit tests, translation and point registration all recurse
 * into them. Points sit in a LinkedList, so each indexed get or set inside the loops walks the
 * list.
 */
package de.gallanix.gis.algorithm.iso.primitives;

import de.milelia.gfx.g2d.AllPoints2d;
import de.milelia.gfx.g2d.Bounds2d;
import de.milelia.gfx.g2d.Object2d;
import de.milelia.gfx.g2d.Point2d;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class Polygon2d extends Object2d {
  private final List<Point2d> points = new LinkedList<Point2d>();
  private Color fillColor;
  /**
   * Null until the first hole is added; the hole accessors treat null as zero holes.
   */
  private List<Polygon2d> holes;

  public Polygon2d(Point2d[] points) {
    this.points.addAll(Arrays.asList(points));
  }

  public void addHole(Polygon2d hole) {
    // Rejecting a hole that has its own holes keeps nesting one level deep.
    if (hole.hasHoles()) {
      throw new IllegalArgumentException("Trying to set a hole with holes - only one level of holes are supported");
    }
    if (holes == null) {
      holes = new ArrayList<Polygon2d>();
    }
    holes.add(hole);
  }

  public boolean hasHoles() {
    return holes != null && holes.size() > 0;
  }

  public int getHoleCount() {
    return holes == null ? 0 : holes.size();
  }

  public Polygon2d getHole(int index) {
    // holes is null until addHole runs, so callers loop only up to getHoleCount.
    return holes.get(index);
  }

  public void addInto(AllPoints2d targetPoints) {
    for (int i = 0; i < points.size(); i++) {
      // Each point is replaced by the value that targetPoints.add returns, so this polygon keeps
      // whatever instance AllPoints2d hands back.
      points.set(i, targetPoints.add(points.get(i)));
    }
    for (int i = 0; i < getHoleCount(); i++) {
      getHole(i).addInto(targetPoints);
    }
  }

  public void removeFrom(AllPoints2d targetPoints) {
    for (int i = 0; i < points.size(); i++) {
      targetPoints.remove(points.get(i));
    }
    for (int i = 0; i < getHoleCount(); i++) {
      getHole(i).removeFrom(targetPoints);
    }
  }

  public void paint(Graphics g) {
    // A selected polygon is painted with a yellow fill, then its fill and outline colours are put
    // back.
    if (isSelected()) {
      Color oldFillColor = getFillColor();
      Color oldForegroundColor = getColor();
      setFillColor(Color.yellow);
      paintMe(g);
      setFillColor(oldFillColor);
      setColor(oldForegroundColor);
    } else {
      paintMe(g);
    }
  }

  private void paintMe(Graphics g) {
    // The fill is painted before the outline, so the outline stays visible on top.
    if (getFillColor() != null) {
      paintMeFilled(g);
    }
    paintMeOutlined(g);
  }

  private void paintMeOutlined(Graphics g) {
    Polygon displayPolygon = getDisplayPolygon();
    // Without a foreground colour, neither the outer outline nor the hole outlines are drawn.
    if (getColor() != null) {
      g.setColor(getColor());
      g.drawPolygon(displayPolygon);
      for (int i = 0; i < getHoleCount(); i++) {
        Polygon2d hole = getHole(i);
        g.drawPolygon(hole.getDisplayPolygon());
      }
    }
  }

  private void paintMeFilled(Graphics g) {
    Polygon displayPolygon = getDisplayPolygon();
    if (!hasHoles()) {
      g.setColor(getFillColor());
      g.fillPolygon(displayPolygon);
    } else {
      // Paint into an offscreen image so the holes can be cleared to transparent
      BufferedImage image = new BufferedImage(displayPolygon.getBounds().width, displayPolygon.getBounds().height, BufferedImage.TYPE_INT_ARGB);
      Graphics2D bg = (Graphics2D) image.getGraphics();
      // Shifting by the bounds' top-left corner maps the outer polygon into the image, and the
      // hole polygons, in the same coordinates, land at the matching spots.
      bg.translate(-displayPolygon.getBounds().x, -displayPolygon.getBounds().y);
      bg.setColor(getFillColor());

      bg.fillPolygon(displayPolygon);
      // With the Clear composite, filling a hole erases those pixels to transparent, so whatever
      // lies underneath shows through once the image is drawn at the bounds' corner.
      bg.setComposite(AlphaComposite.Clear);

      for (int i = 0; i < getHoleCount(); i++) {
        Polygon2d hole = getHole(i);
        bg.fillPolygon(hole.getDisplayPolygon());
      }
      bg.dispose();
      g.drawImage(image, displayPolygon.getBounds().x, displayPolygon.getBounds().y, null);
    }
  }

  private Polygon getDisplayPolygon() {
    int[] xs = new int[points.size()];
    int[] ys = new int[points.size()];
    for (int i = 0; i < points.size(); i++) {
      // Screen painting and hit tests use repres, the point's integer display position, not its
      // double x and y.
      xs[i] = getPoint(i).repres.x;
      ys[i] = getPoint(i).repres.y;
    }

    return new Polygon (xs, ys, points.size());
  }

  private Point2d getPoint(int index) {
    return points.get(index);
  }

  public void getAll(Vector<Object2d> v) {
    v.add(this);
  }

  /**
   * Screen-space hit test: the point must be inside the outer display polygon and outside every
   * hole.
   */
  public boolean contains(Point p) {
    if (!getDisplayPolygon().contains(p)) {
      // click outside the outer bounds polygon, we're done.
      return false;
    }
    for (int i = 0; i < getHoleCount(); i++) {
      if (getHole(i).contains(p)) {
        return false;
      }
    }
    return true;
  }

  @SuppressWarnings({"NonCloneableFieldInCloneableClass"})
  public void translate(double dx, double dy) {
    for (int i = 0; i < points.size(); i++) {
      // translateIndependent returns a replacement point, which is written back in place of the
      // old one.
      points.set(i, translateIndependent(dx, dy, points.get(i)));
    }
    for (int i = 0; i < getHoleCount(); i++) {
      getHole(i).translate(dx, dy);
    }
  }

  public Color getFillColor() {
    return fillColor;
  }

  public void setFillColor(Color backgroundColor) {
    this.fillColor = backgroundColor;
  }

  public Bounds2d getActualBounds() {
    // An empty polygon has no bounds. Otherwise the box starts with zero size at the first point
    // and grows to include each further outer point; holes are not considered.
    if (points.size() == 0) {
      return null;
    }

    Bounds2d bounds = new Bounds2d(getPoint(0).x, getPoint(0).y, 0, 0);
    for (int i = 1; i < points.size(); i++) {
      bounds.add(getPoint(i).x, getPoint(i).y);
    }

    return bounds;
  }

  /**
   * Model-space test on double coordinates: the point must be inside the outer ring and outside
   * every hole.
   */
  public boolean contains(Point2d point2d) {
    boolean outerContains = outerRingContains(point2d.x, point2d.y);
    if (!outerContains) {
      return false;
    }
    for (int i = 0; i < getHoleCount(); i++) {
      if (getHole(i).contains(point2d)) {
        return false;
      }
    }
    return true;
  }

  private boolean outerRingContains(double x, double y) {
    // Fewer than three points enclose no area.
    if (points.size() <= 2) {
      return false;
    }
    int   hits = 0;

    // Starting from the last point makes the first edge checked the closing edge from the last
    // point to the first.
    double lastx = points.get(points.size() - 1).x;
    double lasty = points.get(points.size() - 1).y;
    double curx, cury;

    // Walk the edges of the polygon
    for (int i = 0; i < points.size(); i++) {
      curx = points.get(i).x;
      cury = points.get(i).y;
      // Horizontal edges are skipped, since a horizontal ray cannot cross them.
      if (cury == lasty) {
        lastx = curx;
        lasty = cury;
        continue;
      }

      double leftx;
      // The ray runs from (x, y) toward +x. An edge whose larger x is at or left of x cannot be
      // hit, so it is skipped.
      if (curx < lastx) {
        if (x >= lastx) {
          lastx = curx;
          lasty = cury;
          continue;
        }
        leftx = curx;
      } else {
        if (x >= curx) {
          lastx = curx;
          lasty = cury;
          continue;
        }
        leftx = lastx;
      }

      double test1, test2;
      if (cury < lasty) {
        // Each edge covers the half-open y range from its lower end up to but not including its
        // upper end, so a vertex shared by two edges is counted once.
        if (y < cury || y >= lasty) {
          lastx = curx;
          lasty = cury;
          continue;
        }
        // An edge lying wholly to the right of x is certainly crossed.
        if (x < leftx) {
          hits++;
          lastx = curx;
          lasty = cury;
          continue;
        }
        test1 = x - curx;
        test2 = y - cury;
      } else {
        if (y < lasty || y >= cury) {
          lastx = curx;
          lasty = cury;
          continue;
        }
        if (x < leftx) {
          hits++;
          lastx = curx;
          lasty = cury;
          continue;
        }
        test1 = x - lastx;
        test2 = y - lasty;
      }

      // Compares x with the edge's x at height y. For example, with last (0, 0), cur (2, 2) and
      // the point (1, 1.5): test1 = 1 and the right side = 1.5 / -2 * -2 = 1.5, so this counts a
      // hit, since the edge is at x = 1.5 there.
      if (test1 < (test2 / (lasty - cury) * (lastx - curx))) {
        hits++;
      }

      lastx = curx;
      lasty = cury;
    }

    // An odd number of crossings means the point is inside.
    return (hits & 1) != 0;
  }
}
