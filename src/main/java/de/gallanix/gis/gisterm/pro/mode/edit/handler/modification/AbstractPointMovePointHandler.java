/*
 * Move handler for single points whose drag handling is final and empty, so no subclass can make
 * dragging move the point.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

public abstract class AbstractPointMovePointHandler extends AbstractMovePointHandler {

  public AbstractPointMovePointHandler(IEditDisplayMode mode) {
    super(mode);
  }

  @Override
  public final void mouseDragged(IDisplayMouseEvent event) {
    // dragging does not move the point
  }
}
