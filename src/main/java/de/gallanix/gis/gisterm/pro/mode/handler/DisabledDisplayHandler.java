/*
 * Singleton handler used while display input is disabled. It shows the default cursor and never
 * reports itself active. A mouse press only writes a debug log line and beeps. cancel and
 * world-box changes do nothing, suspend returns no memento, and initialize throws
 * UnsupportedOperationException.
 */
package de.gallanix.gis.gisterm.pro.mode.handler;

import de.gallanix.gis.gisterm.gfx.core.display.event.DisplayEventAdapter;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.IHandlerMemento;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

import java.awt.Toolkit;

import net.gallanix.commons.swing.mousecursor.CursorId;

public class DisabledDisplayHandler extends DisplayEventAdapter implements IDisplayEventHandler {

  private final static Logger logger = Logging.getLogger(DisabledDisplayHandler.class);

  public final static DisabledDisplayHandler INSTANCE = new DisabledDisplayHandler();

  /**
   * The private constructor makes INSTANCE the only instance.
   */
  private DisabledDisplayHandler() {
  }

  @Override
  public CursorId getCursorId() {
    return CursorId.DEFAULT;
  }

  @Override
  public void cancel() {
    // nothing to cancel
  }

  @Override
  public boolean isActive() {
    return false;
  }

  @Override
  public void mousePressed(IDisplayMouseEvent event) {
    logger.debug("Mouse pressed on disabled display handler"); //$NON-NLS-1$
    // The default toolkit is used because this handler holds no display.
    Toolkit.getDefaultToolkit().beep();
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
