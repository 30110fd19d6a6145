package de.gallanix.gisterm.pro.menu;

import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;

import gis.services.guiconfigurator.menu.GIStermMenu;

/**
 * This can be used to extend the main menu of the application.
 */
public interface IGisTermMainMenuFactory {

  /**
   * Builds one menu for the given view container.
   */
  GIStermMenu createMenu(IGisViewContainer gisViewContainer);

}
