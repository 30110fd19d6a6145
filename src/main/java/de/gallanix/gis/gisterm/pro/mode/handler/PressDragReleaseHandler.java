/*
 * Base for handlers that define a geometry with one left-button press, a drag and a release.
 * mousePressed maps the press to world coordinates and, if the startup allows it, records the
 * start and activates. Each drag updates the end and redraws the XOR preview from the subclass's
 * getTemporaryGeometry. The release either rejects the result or passes getGeometry to the process
 * strategy, and reset then clears the points and the overlay. Subclasses read the world points
 * through getStartPoint and getEndPoint, and use definesPoint to treat a tiny screen movement as a
 * click.
 */
package de.gallanix.gis.gisterm.pro.mode.handler;

import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.handler.geometry.DefaultGeometryStartup;
import de.gallanix.gis.gisterm.pro.mode.handler.geometry.IGeometryStartup;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

import java.awt.Point;

import net.gallanix.commons.swing.mousecursor.CursorId;

public abstract class PressDragReleaseHandler extends AbstractDisplayEventHandler {

  private final IGeometryStartup startup;
  private final IGeometryProcessStrategy processStrategy;
  /**
   * When false, a release at a world point equal to the start is rejected and definesPoint is
   * always false.
   */
  private final boolean allowPoints;
  /**
   * Screen positions are kept only for the pixel tolerance test in definesPoint.
   */
  private Point screenEnd;
  private Point screenStart;
  private com.vividsolutions.jts.geom.Point end;
  private com.vividsolutions.jts.geom.Point start;
  private CursorId defaultCursor = CursorId.CROSSHAIR_SELECTION;

  public PressDragReleaseHandler(
      IHandlerDisplayMode mode,
      IScreenCoordinateTransformer coordinateTransformer,
      IGeometryStartup startup,
      IGeometryProcessStrategy processStrategy) {
    // Only this form passes a transformer to the superclass, and it fixes allowPoints to false.
    super(mode, coordinateTransformer);
    this.startup = startup;
    this.processStrategy = processStrategy;
    this.allowPoints = false;
  }

  public PressDragReleaseHandler(
      IHandlerDisplayMode mode,
      IGeometryStartup startup,
      IGeometryProcessStrategy processStrategy) {
    this(mode, startup, processStrategy, false);
  }

  public PressDragReleaseHandler(
      IHandlerDisplayMode mode,
      IGeometryProcessStrategy processStrategy,
      boolean allowPoints) {
    // Uses the default startup, so only the press position decides whether a geometry begins.
    this(mode, new DefaultGeometryStartup(), processStrategy, allowPoints);
  }

  private PressDragReleaseHandler(
      IHandlerDisplayMode mode,
      IGeometryStartup startup,
      IGeometryProcessStrategy processStrategy,
      boolean allowPoints) {
    super(mode);
    this.startup = startup;
    this.processStrategy = processStrategy;
    this.allowPoints = allowPoints;
  }

  @Override
  public void cancel() {
    reset();
  }

  @Override
  public void escapePressed() {
    cancel();
  }

  @Override
  public CursorId getCursorId() {
    return defaultCursor;
  }

  protected com.vividsolutions.jts.geom.Point getEndPoint() {
    return end;
  }

  protected abstract Object getGeometry();

  protected com.vividsolutions.jts.geom.Point getStartPoint() {
    return start;
  }

  protected abstract IXorGraphicsObject getTemporaryGeometry();

  @Override
  public void mouseDragged(IDisplayMouseEvent event) {
    if (!isActive()) {
      return;
    }
    // The end may become null when the transformer cannot map the position; the preview is still
    // redrawn.
    setEndPoint(event);
    updateXorGraphicsObject();
  }

  private final void updateXorGraphicsObject() {
    getDisplay().getXorGraphicsObjectManager().setXorGraphicsObject(getTemporaryGeometry());
  }

  private void setEndPoint(IDisplayMouseEvent event) {
    screenEnd = event.getDisplayPoint().getScreenPoint();
    this.end = getCoordinateTransformer().getWorldCoordinate(
        getDeviceTransformation(),
        this.screenEnd);
  }

  @Override
  public void mousePressed(IDisplayMouseEvent event) {
    // Only the left button starts a geometry; other presses leave the state untouched.
    if (!event.isLeftMouseButton()) {
      return;
    }
    com.vividsolutions.jts.geom.Point worldPoint = getCoordinateTransformer().getWorldCoordinate(
        getDeviceTransformation(),
        event.getDisplayPoint().getScreenPoint());
    // A press the transformer cannot map yields null and is ignored.
    if (worldPoint == null) {
      return;
    }
    boolean startNewGeometry = startup.startNewGeometry(event.getComponent());
    if (!startNewGeometry) {
      return;
    }
    this.screenStart = event.getDisplayPoint().getScreenPoint();
    this.start = worldPoint;
    setActive(true);
    // The preview is requested while end is still null, so subclasses must handle a missing end
    // point.
    updateXorGraphicsObject();
  }

  @Override
  public void mouseReleased(IDisplayMouseEvent event) {
    if (!isActive()) {
      return;
    }
    setEndPoint(event);
    // Rejected when the release could not be mapped, or when points are disallowed and the release
    // point equals the start.
    if (end == null || (!allowPoints && start.equals(end))) {
      beep();
      cancel();
      return;
    }
    processStrategy.processGeometry(
        event.getComponent(),
        getGeometry(),
        event.getDisplayPoint().getScreenPoint());
    // The strategy runs while the handler is still active; reset follows afterwards.
    reset();
  }

  protected void reset() {
    // Clears the overlay before dropping the points it was drawn from.
    getDisplay().getXorGraphicsObjectManager().setXorGraphicsObject(null);
    setActive(false);
    this.start = null;
    this.end = null;
    this.screenEnd = null;
    this.screenStart = null;
  }

  protected final boolean definesPoint() {
    // Requires both screen points to be set. With a 3-pixel tolerance, a press at (100, 100) and a
    // release at (102, 98) count as a point, but a release at (103, 100) does not.
    return allowPoints
        && Math.abs(this.screenEnd.x - this.screenStart.x) < 3
        && Math.abs(this.screenEnd.y - this.screenStart.y) < 3;
  }

  public void setDefaultCursor(CursorId cursorId) {
    this.defaultCursor = cursorId;
  }

  @Override
  public final void displayWorldBoxChanged() {
    // The preview is in screen pixels and must follow a changed world box.
    updateXorGraphicsObject();
  }
}
