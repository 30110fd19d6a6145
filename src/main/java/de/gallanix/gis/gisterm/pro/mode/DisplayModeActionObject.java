/*
 * Pairs a display mode with the name and icon of its toolbar action. It builds a new action
 * configuration from them on each call. For a given toolbar button it builds a controller, wiring
 * in a button remover for the same toolbar and the global GisTerm environment.
 */
package de.gallanix.gis.gisterm.pro.mode;

import de.gallanix.gis.gisterm.pro.toolbar.DefaultDisplayModeController;
import de.gallanix.gis.gisterm.pro.toolbar.DisplayModeButton;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayModeController;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermEnvironment;
import gis.gisterm.gcore.display.mode.DisplayMode;
import gis.gisterm.map.DisplayToolbar;

import javax.swing.Icon;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.ActionConfiguration;
import net.gallanix.commons.swing.action.IActionConfiguration;

public class DisplayModeActionObject {

  private final DisplayMode displayMode;
  private final String name;
  private final Icon icon;

  /**
   * Only the display mode is checked for null. The name and icon may be null and are passed as
   * given to the action configuration.
   */
  public DisplayModeActionObject(DisplayMode displayMode, String name, Icon icon) {
    Ensure.ensureArgumentNotNull(displayMode);
    this.name = name;
    this.icon = icon;
    this.displayMode = displayMode;
  }

  public DisplayMode getDisplayMode() {
    return displayMode;
  }

  public IDisplayModeController createDisplayModeController(DisplayToolbar toolbar,
      DisplayModeButton button) {
    DisplayModeButtonRemover remover = new DisplayModeButtonRemover(toolbar);
    GisTermEnvironment environment = GisTerm.getGisTermEnvironment();
    return new DefaultDisplayModeController(toolbar, remover, environment, button);
  }

  public IActionConfiguration getActionConfiguration() {
    return new ActionConfiguration(name, icon);
  }
}
