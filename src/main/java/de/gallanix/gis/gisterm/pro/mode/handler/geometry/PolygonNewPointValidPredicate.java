/*
 * Checks whether a world point may be appended to a polygon under construction. It keeps a
 * reference to the Polygon2D, so each evaluation sees the points added so far. A point is rejected
 * if it is already a supporting point, if the new edge continues the last edge collinearly, or if
 * the new edge touches any earlier edge.
 */
package de.gallanix.gis.gisterm.pro.mode.handler.geometry;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.common.algorithm.IntersectionType;
import de.gallanix.gis.gisterm.gfx.common.algorithm.LineIntersector;
import de.gallanix.gis.gisterm.gfx.util.Polygon2D;

import java.awt.geom.Point2D;

import net.gallanix.commons.core.predicate.IPredicate;

public class PolygonNewPointValidPredicate implements IPredicate<Point> {

  private final Polygon2D worldPoints;

  public PolygonNewPointValidPredicate(Polygon2D worldPoints) {
    this.worldPoints = worldPoints;
  }

  @Override
  public boolean evaluate(Point worldPoint) {
    int pointCount = worldPoints.getPointCount();
    
    if (worldPoints.hasSupportingPoint(worldPoint.getX(), worldPoint.getY())) {
      return false;
    }
    if (pointCount < 2) {
      return true; // it is always valid to add one point.
    }
    Point2D lastPoint = worldPoints.getPoint(pointCount - 1);
    Point2D point = new Point2D.Double(worldPoint.getX(), worldPoint.getY());
    IntersectionType intersection =
        LineIntersector.getIntersection(worldPoints.getPoint(pointCount - 2), lastPoint, lastPoint, point);
    if (intersection == IntersectionType.COLLINEAR) {
      return false;
    }
    // Only edges ending at or before the second-to-last point are tested, because the last edge
    // shares lastPoint with the new edge and is covered by the collinear check; with A,B,C and new
    // point D, only AB is tested against CD.
    for (int edgeIndex = 0; edgeIndex < worldPoints.getPointCount() - 2; edgeIndex++) {
      Point2D p1 = worldPoints.getPoint(edgeIndex);
      Point2D p2 = worldPoints.getPoint(edgeIndex + 1);
      if (LineIntersector.getIntersection(p1, p2, lastPoint, point) != IntersectionType.DONT_INTERSECT) {
        return false;
      }
    }
    return true;
  }
}
