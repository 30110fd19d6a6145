/*
 * Locator content read from a repository resource. Each load passes the resource, the property
 * provider and the target map model to the persistence facade, with the same trailing flag as the
 * inline variant.
 */
package de.gallanix.gis.gisterm.map.locator;

import de.gallanix.cadenza.core.repository.INavigatorPropertyProvider;
import de.gallanix.cadenza.core.resources.IResource;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.persistence.IMapPersistence;

import java.io.IOException;

public class ResourceLocatorContent extends AbstractLocatorContent {

  private final IResource locatorResource;

  public ResourceLocatorContent(
      IResource locatorResource,
      INavigatorPropertyProvider propertiesProvider,
      IMapPersistence persistenceFacade) {
    super(propertiesProvider, persistenceFacade);
    this.locatorResource = locatorResource;
  }

  @Override
  public void doLoadTo(IMapPersistence persistenceFacade, IMapModel locatorMapModel,
      INavigatorPropertyProvider propertyProvider) throws IOException {
    // This override is public while the base declares doLoadTo protected, so it can be called
    // directly, which skips the theme clearing done in loadTo.
    persistenceFacade.loadToMap(propertyProvider, locatorResource, locatorMapModel, true);
  }

  public IResource getResource() {
    return locatorResource;
  }

}
