/*
 * Wraps a DisplayModeActionObject as a Swing action. The object's name and icon configure the
 * action, and its display mode is exposed through getDisplayMode.
 */
package de.gallanix.gis.gisterm.pro.mode;

import gis.gisterm.gcore.display.mode.DisplayMode;

import net.gallanix.commons.swing.action.SmartAction;

public abstract class DisplayModeAction extends SmartAction {

  private final DisplayModeActionObject actionObject;

  public DisplayModeAction(DisplayModeActionObject actionObject) {
    super(actionObject.getActionConfiguration());
    this.actionObject = actionObject;
  }

  public DisplayMode getDisplayMode() {
    return actionObject.getDisplayMode();
  }
}
