/*
 * Action shown as "Punkte selektieren" that puts the edit input manager into selection mode when
 * run. Unlike the other activation actions, execute is public here, so callers can trigger it
 * directly.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.action;

import de.gallanix.gis.gisterm.ToolbarSelectionIconResources;
import de.gallanix.gis.gisterm.pro.mode.edit.manage.IEditInputManager;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public class SelectionActivationAction extends SmartAction {

  private final IEditInputManager manager;

  public SelectionActivationAction(IEditInputManager manager) {
    super("Punkte selektieren", ToolbarSelectionIconResources.POINT_SELECT);
    this.manager = manager;
  }

  @Override
  public void execute(Component parentComponent) {
    manager.setSelectionMode();
  }
}
