/*
 * Locator content whose map definition is held as an in-memory string. Each load reads that string
 * through a new reader, so the same content can be loaded into several map models.
 */
package de.gallanix.gis.gisterm.map.locator;

import de.gallanix.cadenza.core.repository.INavigatorPropertyProvider;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.persistence.IMapPersistence;

import java.io.IOException;
import java.io.StringReader;

public class InlineMMLLocatorContent extends AbstractLocatorContent {

  final String mmlContent;

  public InlineMMLLocatorContent(String mmlContent, INavigatorPropertyProvider propertyProvider,
      IMapPersistence persistenceFacade) {
    super(propertyProvider, persistenceFacade);
    this.mmlContent = mmlContent;
  }

  @Override
  protected void doLoadTo(IMapPersistence persistenceFacade, IMapModel locatorMapModel,
      INavigatorPropertyProvider propertyProvider) throws IOException {
    // A fresh StringReader is needed per call because a reader can be read through only once.
    persistenceFacade.loadToMap(propertyProvider, new StringReader(mmlContent), locatorMapModel, true);
  }

  public String getContentString() {
    return mmlContent;
  }
}
