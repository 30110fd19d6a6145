/*
 * Contract for locator content that loads itself into a given map model or supplies its own map
 * model.
 */
package de.gallanix.gis.gisterm.map.locator;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.persistence.IMapPersistence;

import java.io.IOException;

public interface ILocatorContent {

  void loadTo(IMapPersistence persistenceFacade, IMapModel locatorMapModel) throws IOException;

  IMapModel getMapModel();
}
