/*
 * Combines several nearest-point finders into one. A nearest-point query asks each strategy in
 * array order, skips null answers, and returns the remaining point closest to the query point, or
 * null if no strategy answered. A geometry query joins the results of all strategies in that same
 * order. The strategies array is set once in the constructor and only read afterwards.
 */
package de.gallanix.gis.gisterm.gfx.core;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;

public class CompositeNearestPointFinder implements INearestPointFinder {

  private final INearestPointFinder[] strategies;

  /**
   * Rejecting a null array or null entries lets both query loops call every strategy without
   * guards of their own; the array is stored as passed, so strategy order is the caller's order.
   */
  public CompositeNearestPointFinder(INearestPointFinder ... strategies) {
    Ensure.ensureArgumentNotNull(strategies);
    Ensure.ensureArgumentArrayContentsNotNull(strategies);
    this.strategies = strategies;
  }

  @Override
  public Point getNearestSupportingPoint(Point point, IWorldBox worldBox, ICancelable cancelable)
      throws InterruptedException {
    Point[] nearestPoints = getAllNearestPoints(point, worldBox, cancelable);
    return getNearestPoint(point, nearestPoints);
  }

  /**
   * A linear scan that keeps the first minimum: with distances 5, 3, 3 the point at index 1 wins,
   * because the comparison is strict. Callers pass only non-null points.
   */
  private static Point getNearestPoint(Point point, Point[] nearestPoints) {
    if(nearestPoints.length == 0) {
      return null;
    }
    else if(nearestPoints.length == 1) {
      return nearestPoints[0];
    }
    else {
      Point nearestPoint = nearestPoints[0];
      for(int i = 1; i < nearestPoints.length; i++) {
        if(point.distance(nearestPoints[i]) < point.distance(nearestPoint)) {
          nearestPoint = nearestPoints[i];
        }
      }
      return nearestPoint;
    }
  }

  private Point[] getAllNearestPoints(Point point, IWorldBox worldBox, ICancelable cancelable)
      throws InterruptedException {
    List<Point> points = new ArrayList<Point>();
    for(int i = 0; i < strategies.length; i++) {
      // Every strategy gets the same box and cancelable. An InterruptedException from any strategy
      // is not caught, so it aborts the whole query.
      Point nearestPoint = strategies[i].getNearestSupportingPoint(point, worldBox, cancelable);
      if(nearestPoint != null) {
        points.add(nearestPoint);
      }
    }
    return points.toArray(new Point[points.size()]);
  }

  @Override
  public Geometry[] getGeometriesWithin(IWorldBox areaOfInterst) {
    // Starting from an empty array means a composite with no strategies returns an empty array,
    // not null.
    Geometry[] geometries = new Geometry[0];
    for(INearestPointFinder finder : strategies) {
      Geometry[] finderGeometries = finder.getGeometriesWithin(areaOfInterst);
      geometries = ArrayUtilities.concat(geometries, finderGeometries);
    }
    return geometries;
  }
}
