package de.gallanix.gis.gisterm.pro.services;

import gis.services.guiconfigurator.GUIConfigurator;

/**
 * Callback type. Implementations change the GUI only through the configurator they receive.
 */
public interface IGisGuiInitializable {

  /**
   * Lets a contribution configure the GISterm GUI through the given {@link GUIConfigurator}.
   */
  void initializeGui(GUIConfigurator guiConfigurator);

}
