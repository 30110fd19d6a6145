/*
 * Snapshot of an unfinished polyline's world points, kept while a handler is suspended, with a
 * temporary render object so the display can still show the partial line. The render object is
 * built once in the constructor and returned unchanged afterwards.
 */
package de.gallanix.gis.gisterm.pro.mode.handler;

import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.render.tmp.ITemporaryRenderedGisObject;
import de.gallanix.gis.gisterm.gfx.render.tmp.PointTemporaryRenderedGraphicsObject;
import de.gallanix.gis.gisterm.gfx.render.tmp.PolylineTemporaryRenderedGraphicsObject;
import de.gallanix.gis.gisterm.gfx.util.Polygon2D;
import de.gallanix.gis.gisterm.pro.mode.IHandlerMemento;

import java.awt.geom.Point2D;

import net.gallanix.commons.core.util.Ensure;

public class PolylineHandlerMemento implements IHandlerMemento {

  private final Polygon2D worldPoints;
  private final ITemporaryRenderedGisObject temporaryObject;

  public PolylineHandlerMemento(Polygon2D worldPoints) {
    // The render object is derived from the points right away, so null must be rejected here.
    Ensure.ensureArgumentNotNull(worldPoints);

    this.worldPoints = worldPoints;
    this.temporaryObject = createTemporaryRenderedGraphicsObject(worldPoints);
  }

  private static ITemporaryRenderedGisObject createTemporaryRenderedGraphicsObject(
      Polygon2D worldPoints) {
    // A single vertex cannot form a line, so it is shown as a point. Every other count, zero
    // included, takes the line string branch.
    if (worldPoints.getPointCount() == 1) {
      Point2D worldPoint = worldPoints.getPoint(0);
      BasicPoint point = new BasicPoint(worldPoint.getX(), worldPoint.getY());
      return new PointTemporaryRenderedGraphicsObject(point);
    }
    else {
      BasicLineString lineString = new BasicLineString(worldPoints.getXs(), worldPoints.getYs());
      return new PolylineTemporaryRenderedGraphicsObject(lineString);
    }
  }

  public Polygon2D getWorldPoints() {
    return worldPoints;
  }

  @Override
  public ITemporaryRenderedGisObject getTemporaryRenderedObject() {
    return temporaryObject;
  }
}
