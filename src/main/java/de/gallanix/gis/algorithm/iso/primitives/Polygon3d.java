/*
 * A polygon in 3D for one level, backed by a PointList. It carries its level index, an optional
 * set of sub-edges, and a one-level parent/hole link that addHole and removeHole keep in step on
 * both sides. Point indices wrap through getNormalizedPointIndex, so i - 1 and i + 1 reach the
 * neighbours of the first and last points. The containment and orientation tests work on the xy
 * projection of the points.
 */
package de.gallanix.gis.algorithm.iso.primitives;

import com.vividsolutions.jts.geom.Coordinate;

import de.gallanix.gis.gisterm.geometry.CoordinateListUtilities;
import de.gallanix.gis.gisterm.geometry.ICoordinateList;
import de.milelia.gfx.g2d.Point2d;

import java.util.LinkedList;
import java.util.List;

public final class Polygon3d implements IIsoPolygon {
  private PointList points;
  private int levelIndex;
  private SubEdgeSet subEdges;
  private List<Polygon3d> holes;
  private Polygon3d parent;

  public Polygon3d(PointList points) {
    // A null list is replaced by an empty one.
    this.points = points == null ? new PointList() : points;
  }

  public Polygon3d() {
    this(null);
  }

  public boolean hasHoles() {
    return holes != null && holes.size() > 0;
  }

  public int getLevelIndex() {
    return levelIndex;
  }

  public void setLevelIndex(int levelIndex) {
    this.levelIndex = levelIndex;
  }

  public PointList getPoints() {
    return points;
  }

  /**
   * Perimeter of the closed ring: the distances between consecutive points plus the closing
   * distance from the last point back to the first. At least one point is needed for get(0).
   */
  public double getCircumfence() {
    double circumFence = 0;
    for (int i = 0; i < points.size() - 1; i++) {
      circumFence += points.get(i).getDistance(points.get(i + 1));
    }
    circumFence += points.get(0).getDistance(points.get(points.size() - 1));
    return circumFence;
  }

  public void addSubEdge(SubEdge3d edge) {
    if (subEdges == null) {
      subEdges = new SubEdgeSet();
    }
    subEdges.add(edge);
  }

  public SubEdgeSet getSubEdges() {
    return subEdges;
  }

  public int getHoleCount() {
    return holes == null ? 0 : holes.size();
  }

  public void addHole(Polygon3d hole) {
    // If the hole already belongs to this polygon, the two-argument addHole first removes it,
    // shortening the list by one, so getHoleCount() - 1 appends it at the end again. With three
    // holes including this one, index 2 is used after the removal leaves two.
    this.addHole(hole, hole.getParent() == this ? getHoleCount() - 1 : getHoleCount());
  }
  public void addHole(Polygon3d hole, int index) {
    // A hole cannot receive holes, and a polygon with holes cannot become one, so nesting stays
    // one level deep.
    if (this.isHole()) {
      throw new IllegalStateException("Trying to set a hole in a hole.");
    }
    if (hole.hasHoles()) {
      throw new IllegalArgumentException("Trying to set polygon as hole that itself already has holes.");
    }
    if (holes == null) {
      holes = new LinkedList<Polygon3d>();
    }
    // Detaching from the previous parent first keeps each hole in at most one polygon. The index
    // then refers to the list after that removal.
    if (hole.getParent() != null) {
      hole.getParent().removeHole(hole);
    }
    holes.add(index, hole);
    hole.setParent(this);
  }

  private void setParent(Polygon3d parent) {
    this.parent = parent;
  }

  public IIsoPolygon getHole(int index) {
    return holes.get(index);
  }

  public Polygon3d getParent() {
    return parent;
  }

  public void removeHole(Polygon3d hole) {
    holes.remove(hole);
    // Clearing the back link makes isHole report false for the removed polygon.
    hole.setParent(null);
  }

  public boolean isHole() {
    return getParent() != null;
  }

  /**
   * Wraps any index into the point range. With 5 points, -1 becomes 4, 5 becomes 0 and 7 becomes
   * 2.
   */
  public int getNormalizedPointIndex(int index) {
    int currentIndex = index;
    int pointCount = getPoints().size();
    while (currentIndex < 0) {
      currentIndex += pointCount;
    }
    return currentIndex % pointCount;
  }

  public boolean contains(Point3d point3d) {
    // Only the outer ring is copied into the Polygon2d, without this polygon's holes, so a point
    // inside a hole still counts as contained.
    Point2d[] clonedPoints = new Point2d[getPoints().size()];
    for (int i = 0; i < clonedPoints.length; i++) {
      clonedPoints[i] = new Point2d(getPoints().get(i).getX(), getPoints().get(i).getY());
    }
    Polygon2d polygon = new Polygon2d(clonedPoints);
    return polygon.contains(new Point2d(point3d.getX(), point3d.getY()));
  }

  public boolean contains(SubEdge3d subEdge) {
    if(this.getLevelIndex() != subEdge.getLevelIndex()) {
      return false;
    }
    // Each ring edge is checked, including the closing edge reached through the wrapped index i +
    // 1, and the sub-edge matches in either direction.
    for (int i = 0; i < this.getPoints().size(); i++) {

      IIsoPoint p1 = this.getPoint(i);
      IIsoPoint p2 = this.getPointAtNormalizedIndex(i + 1);

      Point3d s1 = subEdge.getPoint1();
      Point3d s2 = subEdge.getPoint2();

      if ((s1.equals(p1) && s2.equals(p2)) || (s1.equals(p2) && s2.equals(p1))) {
        return true;
      }
    }
    return false;
  }

  public void removeHole(int index) {
    holes.remove(index).setParent(null);
  }

  public Polygon3d[] getHoles() {
    if(getHoleCount() == 0) {
      return new Polygon3d[]{};
    }
    return holes.toArray(new Polygon3d[holes.size()]);
  }

  public int getPointCount() {
    return points.size();
  }

  public IIsoPoint getPoint(int index) {
    return points.get(index);
  }

  public IIsoPoint getPointAtNormalizedIndex(int index) {
    return getPoint(getNormalizedPointIndex(index));
  }

  public boolean isOrientationPositive() {
    ICoordinateList coordinateList = new ICoordinateList() {
      @Override
      public int size() {
        // Reporting one extra coordinate and mapping it back to index 0 with i % getPointCount()
        // closes the ring by repeating the first point at the end.
        return getPointCount()+1;
      }

      @Override
      public Coordinate getCoordinate(int i) {
        Point3d point = getPoints().get(i%getPointCount());
        return new Coordinate(point.getX(), point.getY(), point.getZ());
      }
    };
    return CoordinateListUtilities.isOrientationPositive(coordinateList);
  }

  public void invertOrientation() {
    // Building a new PointList in reverse order keeps the occurrence counts consistent and
    // reverses the ring's orientation.
    PointList newPoints = new PointList ();
    for (int i = getPointCount() - 1; i >= 0; i--) {
      newPoints.add(points.get (i));
    }
    points = newPoints;
  }
}
