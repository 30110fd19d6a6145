/*
 * Info-tool handler: each mouse press is passed directly to the DisplayMode's showFeatureInfo
 * while the info cursor is shown. It keeps no state of its own. It is never active, cancel and
 * world-box changes do nothing, suspend returns no memento, and initialize throws
 * UnsupportedOperationException.
 */
package de.gallanix.gis.gisterm.pro.mode.handler;

import de.gallanix.gis.gisterm.gfx.core.display.event.DisplayEventAdapter;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.IHandlerMemento;

import gis.gisterm.gcore.display.event.IDisplayMouseEvent;
import gis.gisterm.gcore.display.mode.DisplayMode;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.mousecursor.CursorId;

public class InfoInputHandler extends DisplayEventAdapter implements IDisplayEventHandler {

  private final DisplayMode mode;

  public InfoInputHandler(DisplayMode mode) {
    // The mode is checked before it is stored because every mouse press dereferences it.
    Ensure.ensureArgumentNotNull(mode);
    this.mode = mode;
  }

  @Override
  public void mousePressed(IDisplayMouseEvent event) {
    mode.showFeatureInfo(event);
  }

  @Override
  public CursorId getCursorId() {
    return CursorId.INFO;
  }

  @Override
  public void cancel() {
  }

  @Override
  public boolean isActive() {
    return false;
  }

  @Override
  public IHandlerMemento suspend() {
    cancel();
    return null;
  }

  @Override
  public void initialize(IHandlerMemento memento) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void displayWorldBoxChanged() {
  }

}
