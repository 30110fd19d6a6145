/*
 * Collects the vertices of a polyline in world coordinates, with single-point undo and redo and a
 * preview of the segment that is not yet committed. addPoint turns a screen click into one or more
 * world points and commits them. setTemporaryPoint stores the preview for the cursor, and
 * createPolyline joins committed and preview points into a screen polyline.
 */
package de.gallanix.gis.gisterm.pro.mode.handler.geometry;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.gis.gisterm.gfx.util.Polygon2D;
import de.gallanix.gis.gisterm.pro.mode.DisplayModeUtilities;
import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.handler.PolylineHandlerMemento;

import gis.gisterm.gcore.Polyline;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.gallanix.commons.core.predicate.IPredicate;

public class PolylineBuilder {

  private final Polygon2D worldPoints;
  /**
   * Screen position of the cursor, handed to the built polyline as its temporary vertex.
   */
  private java.awt.Point temporaryPoint;
  private final List<Point2D> removedPoints = new ArrayList<Point2D>();
  /**
   * Preview world points that are appended after the committed points only when drawing.
   */
  private Point[] temporaryPoints = new Point[0];

  public PolylineBuilder() {
    this(new Polygon2D());
  }

  public PolylineBuilder(PolylineHandlerMemento memento) {
    this(memento.getWorldPoints());
  }

  private PolylineBuilder(Polygon2D worldPoints) {
    this.worldPoints = worldPoints;
  }

  public Polyline createPolyline(ITransformation transformation) {
    int pointCount = worldPoints.getPointCount();
    // Both arrays are widened to hold the preview points, so 3 committed and 2 preview points give
    // length 5, with slots 3 and 4 filled below.
    double[] xs = Arrays.copyOf(worldPoints.getXs(), pointCount + temporaryPoints.length);
    double[] ys = Arrays.copyOf(worldPoints.getYs(), pointCount + temporaryPoints.length);
    for (int index = 0; index < temporaryPoints.length; index++) {
      xs[pointCount + index] = temporaryPoints[index].getX();
      ys[pointCount + index] = temporaryPoints[index].getY();
    }
    Polyline polyline = DisplayModeUtilities.createScreenPolyline(xs, ys, transformation);
    polyline.setTemporaryVertex(temporaryPoint);
    return polyline;
  }

  public Polygon2D getWorldPoints() {
    return worldPoints;
  }

  public boolean addPoint(
      IPredicate<Point> validNewPoint,
      ITransformation transformation,
      IScreenCoordinateTransformer coordinateTransformer,
      java.awt.Point screenPoint) {
    Point[] addedPoints = coordinateTransformer.getWorldCoordinates(
        getLastWorldPoint(),
        transformation, screenPoint);
    // The first point is checked before any state changes, so a rejected click leaves the builder
    // untouched.
    if (addedPoints.length == 0 || !validNewPoint.evaluate(addedPoints[0])) {
      return false;
    }
    temporaryPoint = screenPoint;
    // A newly added point discards the redo history.
    removedPoints.clear();
    for (Point point : addedPoints) {
      if (!validNewPoint.evaluate(point)) {
        return false;
      }
      worldPoints.addPoint(point.getX(), point.getY());
    }
    return true;
  }

  private Point2D getLastWorldPoint() {
    int pointCount = worldPoints.getPointCount();
    return pointCount == 0 ? null : worldPoints.getPoint(pointCount - 1);
  }

  public void setTemporaryPoint(
      ITransformation transformation,
      IScreenCoordinateTransformer transformer,
      java.awt.Point point) {
    Point[] coordinates = transformer.getWorldCoordinates(getLastWorldPoint(), transformation,
        point);
    // The last coordinate is dropped because the cursor itself is shown through temporaryPoint, so
    // 3 coordinates keep 2; max keeps an empty result at length 0.
    temporaryPoints = Arrays.copyOf(coordinates, Math.max(0, coordinates.length - 1));
    temporaryPoint = point;
  }

  public void undo() {
    int numberOfPoints = worldPoints.getPointCount();
    if (numberOfPoints == 0) {
      return;
    }
    int lastPointAdded = numberOfPoints - 1;
    // Inserting at index 0 puts the most recent undo at the head, which redo takes first: undoing
    // C and then B from A,B,C leaves [B, C], so redo restores B.
    removedPoints.add(0, worldPoints.getPoint(lastPointAdded));
    worldPoints.removePointAt(lastPointAdded);
  }

  public void redo() {
    if (removedPoints.isEmpty()) {
      return;
    }
    worldPoints.addPoint(removedPoints.get(0));
    removedPoints.remove(0);
  }
}
