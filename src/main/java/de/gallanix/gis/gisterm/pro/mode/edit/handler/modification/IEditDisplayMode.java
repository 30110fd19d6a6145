/*
 * Display mode contract used by edit handlers. It exposes the edit model, lets a new handler be
 * set, reports whether editing is enabled, and by default takes the device transformation from
 * getDisplay.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.mode.handler.IHandlerDisplayMode;

import gis.gisterm.gcore.DeviceTransformation;

public interface IEditDisplayMode extends IHandlerDisplayMode {

  public EditModeModel getModel();

  public void setHandler(IDisplayEventHandler handler);

  public boolean isEnabled();

  /**
   * The transformation between world and screen coordinates of the display.
   */
  default DeviceTransformation getDisplayDeviceTransformation() {
    return getDisplay().getDeviceTransformation();
  }
}
