/*
 * Pairs an ordered list of points with a map of occurrence counts. add and removePointAt update
 * both together, so contains stays a hash lookup even when the list holds duplicate points.
 */
package de.gallanix.gis.algorithm.iso.primitives;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Contains a list of points and counts how often each point occurs in it, for fast containment checks */
public class PointList {
  private final List<Point3d> points = new ArrayList<Point3d>();
  private final HashMap<Point3d, Integer> pointSet = new HashMap<Point3d, Integer>();

  public void add(Point3d point) {
    points.add(point);
    // Adding the same point twice puts it in the list twice with a count of 2. Removing one copy
    // drops the count to 1, so contains still returns true.
    if (pointSet.containsKey(point)) {
      Integer count = pointSet.get(point);
      pointSet.put(point, new Integer(count.intValue() + 1));
    } else {
      pointSet.put(point, new Integer(1));
    }
  }

  public void addIfNotExists(Point3d point) {
    if (!contains(point)) {
      add(point);
    }
  }

  public Point3d get(int index) {
    return points.get(index);
  }

  public int size() {
    return points.size();
  }

  public void removePointAt(int index) {
    final Point3d removedPoint = points.remove(index);
    Integer count = pointSet.get(removedPoint);
    // The map entry goes only when its last copy leaves the list, so contains turns false exactly
    // then.
    if (count.intValue() == 1) {
      pointSet.remove(removedPoint);
    } else {
      pointSet.put(removedPoint, new Integer(count.intValue() - 1));
    }
  }

  public boolean contains(Point3d point) {
    return pointSet.containsKey(point);
  }
}
