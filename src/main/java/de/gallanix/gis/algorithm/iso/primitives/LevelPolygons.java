/*
 * Sorts Polygon3d objects into one list per level, indexed by their level index; the number of
 * levels is fixed at construction.
 */
package de.gallanix.gis.algorithm.iso.primitives;

import java.util.ArrayList;
import java.util.List;

public class LevelPolygons {
  @SuppressWarnings({"unchecked"})
  private final List<Polygon3d>[] polygonsByLevel;

  public LevelPolygons(int levelCount) {
    polygonsByLevel = new List[levelCount];
    for (int i = 0; i < polygonsByLevel.length; i++) {
      polygonsByLevel[i] = new ArrayList<Polygon3d>();
    }
  }

  public void add(Polygon3d polygon3d) {
    // The polygon's level index must lie in 0 to levelCount - 1, or the array access throws.
    polygonsByLevel[polygon3d.getLevelIndex()].add(polygon3d);
  }

  public Polygon3d[] getPolygons(int level) {
    List<Polygon3d> polygons = polygonsByLevel[level];
    // Returns a new array, so changing it does not alter the stored list.
    return polygons.toArray(new Polygon3d[polygons.size()]);
  }

}
