/*
 * Registers the image catalog generation action under the Extras menu path when the base service
 * calls addActions during initialization.
 */
package de.gallanix.gis.pro.services.icatgen;

import de.gallanix.gis.pro.services.AbstractProService;
import de.gallanix.gis.pro.services.icatgen.action.ImageCatalogGenerationAction;

import gis.services.guiconfigurator.GUIConfigurator;

public class ImageCatalogGenerationService extends AbstractProService {

  @Override
  protected void addActions(GUIConfigurator guiConfigurator) {
    guiConfigurator.addExtension("Extras/Bildkatalog erstellen",
        new ImageCatalogGenerationAction());
  }
}
