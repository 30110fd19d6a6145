/*
 * Popup action that throws away the current edit object through EditData.resetEditObject. The
 * action is enabled whenever an edit geometry exists.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.popup;

import de.gallanix.gis.gisterm.pro.EditProMessages;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;

import java.awt.Component;

public class DiscardGeometryAction extends AbstractEditModeAction {

  public DiscardGeometryAction(IEditDisplayMode mode) {
    super(mode, EditProMessages.DiscardGeometryAction_ActionName);
  }

  @Override
  protected void adjustEnabled() {
    // Unlike the point actions, this check ignores both whether the mode is enabled and the
    // geometry strategy.
    setEnabled(getEditData().getEditGeometry() != null);
  }

  @Override
  protected void execute(Component parentComponent) {
    getEditData().resetEditObject();
  }

}
