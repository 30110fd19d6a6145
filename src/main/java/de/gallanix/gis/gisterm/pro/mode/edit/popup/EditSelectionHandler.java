/*
 * Rectangle input handler for the edit mode. It turns a rectangle the user draws into a new point
 * selection on the mode's selection model and shows the arrow cursor while active.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.popup;

import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.handler.RectangleDefiningInputHandler;

import net.gallanix.commons.swing.mousecursor.CursorId;

public class EditSelectionHandler extends RectangleDefiningInputHandler {

  public EditSelectionHandler(IEditDisplayMode mode) {
    // The selection model is taken from the mode once, so the handler stays bound to that model
    // instance.
    super(mode, new EditSelectionGeometryProcessStrategy(mode.getModel().getSelectionModel()), true);
  }

  @Override
  public CursorId getCursorId() {
    return CursorId.ARROW;
  }
}
