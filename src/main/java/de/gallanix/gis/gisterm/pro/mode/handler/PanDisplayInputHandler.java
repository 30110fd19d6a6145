/*
 * Pans the map while the left mouse button is held by forwarding each step to the display's pan
 * handler. A left press starts a pan and shows a closed-hand cursor, drags move the map, and a
 * left release ends the pan and restores the open hand. Activity is read from the pan handler
 * itself, so this class keeps no state besides the display. cancel, which suspend also runs,
 * aborts a pan in progress.
 */
package de.gallanix.gis.gisterm.pro.mode.handler;

import de.gallanix.gis.gisterm.gfx.core.display.event.DisplayEventAdapter;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.IHandlerMemento;

import gis.gisterm.gcore.display.event.DisplayPoint;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.mousecursor.CursorId;

public class PanDisplayInputHandler extends DisplayEventAdapter implements IDisplayEventHandler {

  private final IMapRasterDisplay display;

  public PanDisplayInputHandler(IMapRasterDisplay display) {
    Ensure.ensureArgumentNotNull(display);
    this.display = display;
  }

  private void startPanning(DisplayPoint displayPoint) {
    display.setCursor(CursorId.HAND_CLOSED);
    display.getPanHandler().startPan(displayPoint);
  }

  private void stopPanning(DisplayPoint displayPoint) {
    // Release and drag are forwarded only while the pan handler reports a pan in progress, so a
    // left release with no prior press does nothing.
    if (isActive()) {
      display.setCursor(CursorId.HAND_OPENED);
      display.getPanHandler().handlePanMouseReleased(displayPoint);
    }
  }

  private void pan(DisplayPoint displayPoint) {
    if (isActive()) {
      display.getPanHandler().handlePanMouseDragged(displayPoint);
    }
  }

  @Override
  public boolean isActive() {
    return display.getPanHandler().isActive();
  }

  @Override
  public void mousePressed(IDisplayMouseEvent event) {
    if (event.isLeftMouseButton()) {
      startPanning(event.getDisplayPoint());
    }
  }

  @Override
  public void mouseReleased(IDisplayMouseEvent event) {
    if (event.isLeftMouseButton()) {
      stopPanning(event.getDisplayPoint());
    }
  }

  @Override
  public void mouseDragged(IDisplayMouseEvent event) {
    // Drags are not filtered by mouse button here; pan relies on the pan handler's active state
    // instead.
    pan(event.getDisplayPoint());
  }

  @Override
  public CursorId getCursorId() {
    return CursorId.HAND_OPENED;
  }

  @Override
  public void cancel() {
    if (isActive()) {
      display.setCursor(CursorId.HAND_OPENED);
      // The cursor is reset before the pan handler is told the pan was cancelled.
      display.getPanHandler().handlePanCanceled();
    }
  }

  @Override
  public IHandlerMemento suspend() {
    cancel();
    return null;
  }

  @Override
  public void initialize(IHandlerMemento memento) {
    // No pan state can be restored from a memento.
    throw new UnsupportedOperationException();
  }

  @Override
  public void displayWorldBoxChanged() {
  }

}
