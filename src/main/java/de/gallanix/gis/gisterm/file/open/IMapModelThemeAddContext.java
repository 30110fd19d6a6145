/*
 * Gives a theme adder the per-layer initialization handler and the checker that decides whether
 * themes may be added.
 */
package de.gallanix.gis.gisterm.file.open;

import de.gallanix.gis.gisterm.file.open.initialization.ILayerInitializationHandler;

public interface IMapModelThemeAddContext {

  public ILayerInitializationHandler getLayerInitializationHandler();
  public IThemeAddExecutionChecker getThemeAddExecutionChecker();

}
