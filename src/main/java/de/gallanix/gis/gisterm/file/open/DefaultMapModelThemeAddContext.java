/*
 * Holder with final fields that pairs the handler run on each added layer with the checker that
 * may veto adding themes; MapModelThemeAdder reads both through the context interface.
 */
package de.gallanix.gis.gisterm.file.open;

import de.gallanix.gis.gisterm.file.open.initialization.ILayerInitializationHandler;

public class DefaultMapModelThemeAddContext implements IMapModelThemeAddContext {

  private final ILayerInitializationHandler layerInitializationHandler;
  private final IThemeAddExecutionChecker themeAddExecutionChecker;

  /**
   * Neither argument is checked for null here, so a null value fails only when themes are applied.
   */
  public DefaultMapModelThemeAddContext(
      ILayerInitializationHandler layerInitializationHandler,
      IThemeAddExecutionChecker themeAddExecutionChecker) {
    this.layerInitializationHandler = layerInitializationHandler;
    this.themeAddExecutionChecker = themeAddExecutionChecker;
  }
  
  @Override
  public ILayerInitializationHandler getLayerInitializationHandler() {
    return layerInitializationHandler;
  }
  
  @Override
  public IThemeAddExecutionChecker getThemeAddExecutionChecker() {
    return themeAddExecutionChecker;
  }

}
