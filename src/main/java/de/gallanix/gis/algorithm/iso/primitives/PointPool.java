package de.gallanix.gis.algorithm.iso.primitives;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is used to pool created 3d points such that equal points
 * always map to the same 3d point instance
 */
public class PointPool {
  private final Map<Point3d, Point3d> points = new HashMap<Point3d, Point3d>();

  /**
   * Returns the first instance registered for an equal point. If none is known, the given point is
   * stored and returned.
   */
  public Point3d get(Point3d point) {
    Point3d existingPoint = points.get(point);
    if (existingPoint == null){
      existingPoint = point;
      points.put(point, existingPoint);
    }
    return existingPoint;
  }
}
