/*
 * A press-drag-release handler whose geometry is a JTS Envelope spanning the start and end world
 * points, previewed as an XOR rectangle in screen pixels. getGeometry orders the corners with min
 * and max, so dragging in any direction gives the same box. When points are allowed and the drag
 * stayed within the click tolerance, a selection box around the centre is returned instead.
 * getRectangle maps that envelope back through the device transformation to draw the preview.
 */
package de.gallanix.gis.gisterm.pro.mode.handler;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.handler.geometry.IGeometryStartup;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

import gis.gisterm.gcore.DisplayBox;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.gcore.display.util.RectangleXorGraphicsObject;

import net.gallanix.commons.core.util.Range;

public class RectangleDefiningInputHandler extends PressDragReleaseHandler {

  public RectangleDefiningInputHandler(
      IHandlerDisplayMode mode,
      IGeometryProcessStrategy processStrategy,
      boolean allowPoints) {
    super(mode, processStrategy, allowPoints);
  }

  public RectangleDefiningInputHandler(
      IHandlerDisplayMode mode,
      IScreenCoordinateTransformer coordinateTransformer,
      IGeometryStartup startup,
      IGeometryProcessStrategy processStrategy) {
    super(mode, coordinateTransformer, startup, processStrategy);
  }

  public RectangleDefiningInputHandler(
      IHandlerDisplayMode mode,
      IGeometryStartup startup,
      IGeometryProcessStrategy processStrategy) {
    super(mode, startup, processStrategy);
  }

  public RectangleDefiningInputHandler(
      HandlerDisplayMode mode,
      IGeometryProcessStrategy geometryProcessStrategy) {
    // This form fixes allowPoints to false, so a release at the start point is rejected.
    super(mode, geometryProcessStrategy, false);
  }

  @Override
  protected Object getGeometry() {
    Point start = getStartPoint();
    Point end = getEndPoint();
    // The end stays null between the press and the first drag, so the preview is empty then.
    if (start == null || end == null) {
      return null;
    }
    final double xMin = Math.min(start.getX(), end.getX());
    final double xMax = Math.max(start.getX(), end.getX());
    final double yMin = Math.min(start.getY(), end.getY());
    final double yMax = Math.max(start.getY(), end.getY());
    // The JTS Envelope constructor takes x1, x2, y1, y2 in that order.
    Envelope envelope = new Envelope(xMin, xMax, yMin, yMax);
    // A near-click is replaced by the selection box WorldBoxUtilities builds around the envelope's
    // centre using the device transformation.
    if (definesPoint()) {
      final Point point = new WorldBox(envelope).getCenter();
      IWorldBox newWorldBox = WorldBoxUtilities.createSelectionBox(
          point,
          getDeviceTransformation(),
          3);
      return WorldBoxUtilities.asEnvelope(newWorldBox);
    }
    else {
      return envelope;
    }
  }

  protected DisplayBox getRectangle() {
    Object geometry = getGeometry();
    if (geometry == null) {
      return null;
    }

    Envelope envolope = (Envelope) getGeometry();
    ITransformation t = getDeviceTransformation();
    // The transformation may reverse an axis, such as world y growing upward while screen y grows
    // downward. For example, if transformY gives 400 for minY and 250 for maxY, createRange orders
    // them into Range(250, 400).
    Range xs = createRange(t.transformX(envolope.getMinX()), t.transformX(envolope.getMaxX()));
    Range ys = createRange(t.transformY(envolope.getMinY()), t.transformY(envolope.getMaxY()));
    final int minX = xs.getLowerBound();
    final int minY = ys.getLowerBound();
    final int width = xs.getWidth();
    final int height = ys.getWidth();
    return new DisplayBox(minX, minY, width, height);
  }

  private Range createRange(int first, int second) {
    // Equal values take the else branch, which gives the same range.
    if (first < second) {
      return new Range(first, second);
    }
    else {
      return new Range(second, first);
    }
  }

  @Override
  protected IXorGraphicsObject getTemporaryGeometry() {
    DisplayBox rectangle = getRectangle();
    // A null rectangle clears the overlay, because the manager receives null.
    return rectangle == null
        ? null
        : new RectangleXorGraphicsObject(rectangle, getPreviewOptions().getXorOptions());
  }
}
