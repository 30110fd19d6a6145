/*
 * Polyline input variant that closes the drawn points into a polygon ring. The preview polyline is
 * drawn closed. Confirming builds a linear ring from the world points with the first point
 * repeated at the end. New points are checked by a PolygonNewPointValidPredicate built from the
 * current world points.
 */
package de.gallanix.gis.gisterm.pro.mode.handler;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;
import de.gallanix.gis.gisterm.gfx.common.algorithm.IntersectionType;
import de.gallanix.gis.gisterm.gfx.common.algorithm.LineIntersector;
import de.gallanix.gis.gisterm.gfx.util.Polygon2D;
import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.handler.geometry.PolygonNewPointValidPredicate;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

import gis.gisterm.gcore.Polyline;
import gis.gisterm.gcore.display.util.PolylineXorGraphicsObject;

import java.awt.geom.Point2D;

import net.gallanix.commons.core.predicate.IPredicate;

public class PolygonDefiningInputHandler extends PolylineDefiningInputHandler {

  public PolygonDefiningInputHandler(
      HandlerDisplayMode mode,
      PolylineDefiningInputHandlerConfiguration configuration) {
    super(mode, configuration);
  }

  @Override
  protected IXorGraphicsObject createDisplayXorObject() {
    Polyline polyline = createPolyline();
    return new PolylineXorGraphicsObject(polyline, true,
        getPreviewOptions().getXorOptions());
  }

  @Override
  protected LineString createGeometry() {
    Polygon2D polygon = getWorldPoints();
    // Repeating the first point closes the ring. For example, points A, B, C become A, B, C, A,
    // since a linear ring must end where it starts.
    polygon.addPoint(polygon.getPoint(0));
    return getConfiguration().getGeometryFactory()
        .createLinearRing(new BasicCoordinateSequence(polygon.getXs(), polygon.getYs()));
  }

  @Override
  protected boolean isValidEndState() {
    Polygon2D worldPoints = getWorldPoints();
    int pointCount = worldPoints.getPointCount();
    // Fewer than three points enclose no area. Exactly three points are accepted without the edge
    // checks below.
    if (pointCount < 3) {
      return false;
    }
    if (pointCount == 3) {
      return true;
    }
    Point2D lastPoint = worldPoints.getPoint(pointCount - 1);
    Point2D firstPoint = worldPoints.getPoint(0);
    // The closing edge from last to first must not be collinear with the last drawn edge, from the
    // second-to-last point to the last point.
    if (LineIntersector.getIntersection(worldPoints.getPoint(pointCount - 2), lastPoint, lastPoint,
        firstPoint) == IntersectionType.COLLINEAR) {
      return false;
    }
    // The closing edge must not be collinear with the first edge, from point 0 to point 1 either.
    if (LineIntersector.getIntersection(firstPoint, worldPoints.getPoint(1), lastPoint, firstPoint) == IntersectionType.COLLINEAR) {
      return false;
    }
    // The closing edge must not meet any edge that does not share an endpoint with it. With five
    // points p0 to p4, the loop tests p1-p2 and p2-p3. The edges p0-p1 and p3-p4 touch the closing
    // edge and are covered by the collinearity checks above.
    for (int edgeIndex = 1; edgeIndex < worldPoints.getPointCount() - 2; edgeIndex++) {
      Point2D p1 = worldPoints.getPoint(edgeIndex);
      Point2D p2 = worldPoints.getPoint(edgeIndex + 1);
      if (LineIntersector.getIntersection(p1, p2, firstPoint, lastPoint) != IntersectionType.DONT_INTERSECT) {
        return false;
      }
    }
    return true;
  }

  @Override
  protected IPredicate<Point> createIsValidNewPointPredicate() {
    return new PolygonNewPointValidPredicate(getWorldPoints());
  }
}
