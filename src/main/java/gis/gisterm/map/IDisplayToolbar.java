/*
 * Toolbar abstraction that exposes its DisplayToolbarModel and accepts display-mode actions,
 * returning a controller for each action added.
 */
package gis.gisterm.map;

import de.gallanix.gis.gisterm.pro.mode.DisplayModeActionObject;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayModeController;
import de.gallanix.gisterm.pro.display.toolbar.DisplayToolbarModel;

public interface IDisplayToolbar {

  public DisplayToolbarModel getModel();

  public IDisplayModeController addDisplayModeAction(DisplayModeActionObject actionObject);
}
