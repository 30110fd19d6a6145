/*
 * Base class for locator map content. loadTo clears all themes of the target model and then hands
 * the persistence facade, the model and the stored property provider to the subclass's doLoadTo.
 * getMapModel creates a BasicMapModel on its first call, loads it with the facade given at
 * construction and caches it.
 */
package de.gallanix.gis.gisterm.map.locator;

import de.gallanix.cadenza.core.repository.INavigatorPropertyProvider;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.persistence.IMapPersistence;

import java.io.IOException;

public abstract class AbstractLocatorContent implements ILocatorContent {

  private final INavigatorPropertyProvider propertyProvider;
  private IMapModel mapModel;
  private final IMapPersistence persistenceFacade;

  public AbstractLocatorContent(INavigatorPropertyProvider propertyProvider, IMapPersistence persistenceFacade) {
    this.propertyProvider = propertyProvider;
    this.persistenceFacade = persistenceFacade;
  }

  @Override
  public void loadTo(IMapPersistence persistenceFacade, IMapModel locatorMapModel) throws IOException {
    // Clearing first means a repeated load replaces the themes instead of adding to them.
    locatorMapModel.getThemeModel().removeAllThemes();
    doLoadTo(persistenceFacade, locatorMapModel, propertyProvider);
  }

  protected abstract void doLoadTo(
      IMapPersistence persistenceFacade,
      IMapModel locatorMapModel,
      INavigatorPropertyProvider propertyProvider) throws IOException;

  @Override
  public IMapModel getMapModel() {
    if (mapModel == null) {
      try {
        mapModel = new BasicMapModel();
        loadTo(persistenceFacade, mapModel);
      }
      catch (IOException e) {
        // The stack trace is only printed; the model created above stays cached, so later calls
        // return it without loading again.
        e.printStackTrace();
      }

    }
    return mapModel;
  }
}
