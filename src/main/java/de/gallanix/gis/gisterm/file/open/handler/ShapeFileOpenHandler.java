/*
 * Loads a shapefile as a single theme into the adder's map model, with the context's layer hints
 * passed to ShapefileIO. It then applies the adder's changes to the addition theme model. If the
 * context asks for it, the loaded theme is also made visible and selected through the theme
 * processor.
 */
package de.gallanix.gis.gisterm.file.open.handler;

import de.gallanix.gis.gisterm.file.open.IMapModelThemeAdder;
import de.gallanix.gis.gisterm.file.open.context.IGisFileOpenContext;
import de.gallanix.gis.gisterm.file.open.context.IThemeProcessor;
import de.gallanix.gis.gisterm.file.open.context.LayerMetaDataHints;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.services.shapefile.ShapefileIO;

import java.io.File;
import java.io.IOException;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;

public class ShapeFileOpenHandler extends AbstractGisFileOpenHandler {

  @Override
  public ITheme[] performOpen(
      IProgressMonitor monitor,
      ICancelable cancelable,
      File file,
      IGisFileOpenContext openContext,
      ErrorAggregator errorAggregator,
      IMapModelThemeAdder themeAdder) throws DisyIOException, MessageException {
    // Fetched before loading, because the load itself writes into the adder's map model and not
    // into this model.
    IThemeModel addThemeModel = openContext.getThemeProcessor().getAdditionThemeModel();
    LayerMetaDataHints layerMetaDataHints = openContext.getLayerMetaDataHints();
    final ITheme theme;
    try {
      theme = ShapefileIO.loadAndAddShapefileLayer(monitor, themeAdder.getMapModel().getThemeModel(), layerMetaDataHints, file);
    }
    catch (IOException e) {
      throw new DisyIOException(e);
    }
    themeAdder.applyChangesIfAllowed(addThemeModel);
    // A null theme from the loader yields an empty array, so activation and callers see no
    // elements.
    final ITheme[] loadedThemes = theme == null ? new ITheme[0] : new ITheme[] { theme };
    // Activation happens only when the context requests it. GisFileOpenContext's two-argument
    // constructor sets this to false.
    if (openContext.hasToActivateShapefile()) {
      activateThemes(loadedThemes, openContext.getThemeProcessor());
    }
    return loadedThemes;
  }

  private void activateThemes(ITheme[] themes, IThemeProcessor themeProcessor) {
    for (int index = 0; index < themes.length; index++) {
      // Each returned theme is made visible, and then the processor selects all of them in one
      // call.
      themes[index].setVisible(true);
    }
    themeProcessor.setAddedThemesSelected(themes);
  }

  @Override
  public String getProgressTitle() {
    return "Shapefile laden";
  }

}
