/*
 * Saves a theme fixed at construction to the given stream, through the layer persistence held
 * statically by LayerPersistenceService.
 */
package de.gallanix.gis.gisterm.persistence;

import de.gallanix.gis.gisterm.map.theme.ITheme;

import gis.services.persistence.layer.LayerPersistenceService;

import java.io.IOException;
import java.io.OutputStream;

public class SaveThemeClosure implements IStreamSaveClosure {

  private final ITheme theme;

  public SaveThemeClosure(ITheme theme) {
    this.theme = theme;
  }

  @Override
  public void performSave(OutputStream stream) throws IOException {
    LayerPersistenceService.layerPersistence.save(stream, theme);
  }

}
