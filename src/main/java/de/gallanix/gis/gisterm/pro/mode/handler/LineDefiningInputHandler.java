/*
 * Lets the user draw a two-point line on the map and passes the finished world LineString to a
 * process strategy. A mouse release while inactive asks the geometry startup for permission, then
 * fixes the start point. Moves and drags update the end point and redraw an XOR polyline preview.
 * A later release or Enter confirms the line. Confirming with an unchanged end point beeps and
 * keeps editing. Otherwise the preview is cleared, state is reset, and the strategy receives the
 * line. Escape or cancel clears the preview without processing.
 */
package de.gallanix.gis.gisterm.pro.mode.handler;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.pro.mode.DisplayModeUtilities;
import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.handler.geometry.DefaultGeometryStartup;
import de.gallanix.gis.gisterm.pro.mode.handler.geometry.IGeometryStartup;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

import gis.gisterm.gcore.Polyline;
import gis.gisterm.gcore.display.event.IDisplayKeyEvent;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;
import gis.gisterm.gcore.display.util.PolylineXorGraphicsObject;

import java.awt.Component;

import net.gallanix.commons.swing.mousecursor.CursorId;

public class LineDefiningInputHandler extends AbstractDisplayEventHandler  {

  /**
   * startPoint and temporaryPoint are both null while inactive and both set while a line is being
   * drawn.
   */
  private Point startPoint;
  private Point temporaryPoint;
  private final IGeometryProcessStrategy processStrategy;
  private final CursorId defaultCursor = CursorId.CROSSHAIR_SELECTION;
  /**
   * Set on press and cleared on release, so a release with no matching press on this handler is
   * ignored.
   */
  private boolean mousePressed;
  private final IGeometryStartup geometryStartup = new DefaultGeometryStartup();

  public LineDefiningInputHandler(HandlerDisplayMode mode, IGeometryProcessStrategy processStrategy) {
    super(mode);
    this.processStrategy = processStrategy;
  }

  @Override
  public CursorId getCursorId() {
    return defaultCursor;
  }

  @Override
  public void keyPressed(IDisplayKeyEvent event) {
    if (event.isEnterKey()) {
      // Enter confirms without a screen point, so the strategy receives null for it.
      confirm(event.getComponent(), null);
    }
  }

  @Override
  public void escapePressed() {
    cancel();
  }

  @Override
  public void mouseMoved(IDisplayMouseEvent event) {
    if (isActive()) {
      temporaryEnhance(event.getDisplayPoint().getWorldPoint());
    }
  }

  @Override
  public void mouseDragged(IDisplayMouseEvent event) {
    if (isActive()) {
      temporaryEnhance(event.getDisplayPoint().getWorldPoint());
    }
  }

  @Override
  public void mouseReleased(IDisplayMouseEvent event) {
    if (!mousePressed) {
      return;
    }
    mousePressed = false;
    // The flag is already cleared here, so the second release of a double click neither starts nor
    // confirms a line. For example, a double click at one spot starts a line on the release with
    // click count 1 and then ignores the release with click count 2.
    if (event.getClickCount() > 1) {
      return;
    }
    if (isActive()) {
      confirm(event.getComponent(), event.getDisplayPoint().getScreenPoint());
    }
    else {
      start(event.getDisplayPoint().getWorldPoint(), event.getComponent());
    }
  }

  @Override
  public void mousePressed(IDisplayMouseEvent event) {
    mousePressed = true;
  }

  @Override
  public void cancel() {
    // Does nothing while idle, so repeated Escape presses are harmless.
    if (isActive()) {
      getDisplay().getXorGraphicsObjectManager().setXorGraphicsObject(null);
      reset();
    }
  }

  private IXorGraphicsObject createDisplayXorObject() {
    return new PolylineXorGraphicsObject(createPolyline(),
        getPreviewOptions().getXorOptions());
  }

  private Polyline createPolyline() {
    // The preview is converted to screen coordinates with the current device transformation, while
    // createGeometry keeps world coordinates.
    return DisplayModeUtilities.createScreenPolyline(new double[] { startPoint.getX(),
        temporaryPoint.getX() }, new double[] { startPoint.getY(), temporaryPoint.getY() },
        getDeviceTransformation());
  }

  private LineString createGeometry() {
    return new BasicLineString(new double[] { startPoint.getX(), temporaryPoint.getX() },
        new double[] { startPoint.getY(), temporaryPoint.getY() });
  }

  private void start(Point point, Component parentComponent) {
    // A release with no world point beeps and leaves the handler inactive.
    if (point == null) {
      beep();
      return;
    }
    // If the startup declines, no line is begun.
    if (!geometryStartup.startNewGeometry(parentComponent)) {
      return;
    }
    // Both points must be set before updateXorGraphicsObject runs, because it draws nothing while
    // startPoint is null.
    startPoint = point;
    temporaryPoint = point;
    setActive(true);
    updateXorGraphicsObject();
  }

  private void temporaryEnhance(Point point) {
    // Moves before a start, or without a world point, leave the line unchanged.
    if (startPoint == null || point == null) {
      return;
    }
    temporaryPoint = point;
    updateXorGraphicsObject();
  }

  private void updateXorGraphicsObject() {
    if (startPoint == null) {
      getDisplay().getXorGraphicsObjectManager().setXorGraphicsObject(null);
    }
    else {
      getDisplay().getXorGraphicsObjectManager().setXorGraphicsObject(createDisplayXorObject());
    }
  }

  private void reset() {
    startPoint = null;
    temporaryPoint = null;
    setActive(false);
  }

  private void confirm(Component parentComponent, java.awt.Point screenPoint) {
    if (!isActive()) {
      return;
    }
    if (!isValidEndState()) {
      beep();
      return;
    }
    getDisplay().getXorGraphicsObjectManager().setXorGraphicsObject(null);
    // The geometry is built before reset, because reset nulls both points it reads. The strategy
    // runs after reset, so the handler is already inactive by then.
    LineString geometry = createGeometry();
    reset();
    processStrategy.processGeometry(parentComponent, geometry, screenPoint);
  }

  private boolean isValidEndState() {
    // Right after start, both fields hold the same Point object, so confirming without a mouse
    // move is rejected with a beep.
    return !temporaryPoint.equals(startPoint);
  }

  @Override
  public void displayWorldBoxChanged() {
    // The screen preview depends on the device transformation, so it is rebuilt when the visible
    // world area changes.
    updateXorGraphicsObject();
  }

}
