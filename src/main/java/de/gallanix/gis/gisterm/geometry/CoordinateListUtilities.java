package de.gallanix.gis.gisterm.geometry;

import com.vividsolutions.jts.geom.Coordinate;

/**
 * A class for some utilities regarding {@link Coordinate} lists.
 */
public class CoordinateListUtilities {

  /**
   * Checks if the orientation of the points is positive. It is always assumed that the orientation of the surface is
   * viewed from the top.
   * 
   * @return true if the orientation is positive else false.
   */
  public static boolean isOrientationPositive(final ICoordinateList coordinateList) {
    // The pivot is the leftmost point, lowest among ties, so the turn direction at it decides the
    // orientation of the whole ring.
    int m = getUpperLeftPointIndex(coordinateList);
    int before = m - 1;
    int after = m + 1;
    // The list is treated as a closed ring: neighbours wrap around both ends.
    if (before < 0) {
      before = coordinateList.size() - 1;
    }
    if (after == coordinateList.size()) {
      after = 0;
    }

    Coordinate pre = coordinateList.getCoordinate(before);
    Coordinate max = coordinateList.getCoordinate(m);
    Coordinate suc = coordinateList.getCoordinate(after);

    // Move point until the points are not equal
    int count = 1;
    // Repeated points give no direction, so the neighbour index steps outward until a distinct
    // point is found.
    while ((pre.x == max.x) && (pre.y == max.y)) {
      count = count + 1;
      before = m - count;
      for (int k = 0; k < count; k++) {
        if (before == (-(k + 1))) {
          before = coordinateList.size() - (k + 1);
        }
      }
      pre = coordinateList.getCoordinate(before);
    }
    // Move point until the points are not equal
    count = 1;
    while ((max.x == suc.x) && (max.y == suc.y)) {
      count = count + 1;
      after = m + count;
      for (int k = 0; k < count; k++) {
        if (after == (coordinateList.size() + k)) {
          after = k;
        }
      }
      suc = coordinateList.getCoordinate(after);
    }

    // A vertical outgoing edge means negative orientation.
    if (max.x == suc.x) {
      return false;
    }
    final double nextSlope = (suc.y - max.y) / (suc.x - max.x);

    // Square (0,0),(1,0),(1,1),(0,1): pivot (0,0), vertical incoming edge from (0,1), so true.
    if (pre.x == max.x) {
      return true;
    }
    final double prevSlope = (max.y - pre.y) / (max.x - pre.x);
    if (nextSlope > prevSlope) {
      return false;
    }

    return true;
  }

  /**
   * Finds the index of the point with the smallest x-coordinate. Among points with equal x-coordinates the one with
   * the smallest y-coordinate is taken.
   * 
   * @param coordinateList
   *          the points to search for the target index
   * @return the index finally found and otherwise 0
   */
  private static int getUpperLeftPointIndex(final ICoordinateList coordinateList) {
    // The index of the point found so far
    int idx = 0;
    // The smallest x-coord found so far
    double maxX = Double.POSITIVE_INFINITY;
    // The y-coord of the point found so far
    double y = Double.NEGATIVE_INFINITY;
    int count = 0;
    for (int i = 0; i < coordinateList.size(); i++) {
      final Coordinate point = coordinateList.getCoordinate(i);
      if (point.x < maxX) {
        idx = count;
        maxX = point.x;
        y = point.y;
      } else if (point.x == maxX) {
        // Strict comparison keeps the first of several identical points.
        if (y > point.y) {
          idx = count;
          maxX = point.x;
          y = point.y;
        }
      }
      count++;
    }
    return idx;
  }

}
