/*
 * Supplies a theme-add context in which nothing happens: the layer initialization handler leaves
 * each layer untouched and the execution checker never objects. Each getter call returns a new
 * anonymous instance, so callers can add themes without per-layer setup or permission checks.
 */
package de.gallanix.gis.gisterm.file.open;

import de.gallanix.gis.gisterm.file.open.initialization.ILayerInitializationHandler;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import gis.gisterm.gcore.GenericLayer;

import net.gallanix.commons.core.exception.MessageException;

public class NullMapModelThemeAddContext implements IMapModelThemeAddContext {

  @Override
  public ILayerInitializationHandler getLayerInitializationHandler() {
    return new ILayerInitializationHandler() {
      @Override
      public void handle(GenericLayer layer) {
        // nothing to do
      }
    };
  }

  @Override
  public IThemeAddExecutionChecker getThemeAddExecutionChecker() {
    return new IThemeAddExecutionChecker() {
      // This check never throws, so every theme addition passes it.
      @Override
      public void checkExecutionAllowed(IThemeModel themesToAddThemeModel, IThemeModel destinationThemeModel)
          throws MessageException {
        // nothing to do
      }
    };
  }

}
