/*
 * Loads a single saved theme file through the global layer persistence service and may apply the
 * context's metadata hints to it. The theme is then added to the adder's map model, and
 * applyChangesIfAllowed is called with the addition theme model as target. The loaded theme is
 * returned as a one-element array.
 */
package de.gallanix.gis.gisterm.file.open.handler;

import de.gallanix.gis.gisterm.file.open.IMapModelThemeAdder;
import de.gallanix.gis.gisterm.file.open.context.IGisFileOpenContext;
import de.gallanix.gis.gisterm.file.open.context.LayerMetaDataHints;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.persistence.ILayerPresistence;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.LegendLayer;
import gis.services.persistence.layer.LayerPersistenceService;

import java.io.File;
import java.io.IOException;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;

public class LayerOpenHandler extends AbstractGisFileOpenHandler {

  @Override
  public ITheme[] performOpen(
      IProgressMonitor monitor,
      ICancelable cancelable,
      File file,
      IGisFileOpenContext openContext,
      ErrorAggregator errorAggregator,
      IMapModelThemeAdder themeAdder) throws DisyIOException, MessageException {
    // One-element array that becomes the return value, and it holds exactly the loaded theme.
    final ITheme[] loadedTheme = new ITheme[1];
    monitor.beginTask("Lade Themendatei", -1);
    final ITheme theme;
    try {
      ILayerPresistence layerPersistence = LayerPersistenceService.layerPersistence;
      theme = layerPersistence.load(FileUtilities.toUrl(file));
    }
    catch (IOException e) {
      // IOExceptions from the loader are wrapped so they fit the handler's declared exceptions.
      throw new DisyIOException(e);
    }
    LayerMetaDataHints layerMetaDataHints = openContext.getLayerMetaDataHints();
    if (layerMetaDataHints != null) {
      GenericLayer[] layers = theme.getAllLayers();
      // Hints apply only when the theme has exactly one layer and that layer is a legend layer. A
      // theme with two layers keeps its stored names and scale ranges.
      if (layers.length == 1 && layers[0] instanceof GenericLegendLayer) {
        layerMetaDataHints.applyToLayer((LegendLayer) layers[0]);
      }
    }
    loadedTheme[0] = theme;
    // The theme is staged in the adder's map model first. The next line passes the addition theme
    // model to applyChangesIfAllowed, which is where the execution checks come into play.
    themeAdder.getMapModel().getThemeModel().addTheme(loadedTheme[0]);
    themeAdder.applyChangesIfAllowed(openContext.getThemeProcessor().getAdditionThemeModel());
    return loadedTheme;
  }

  @Override
  public String getProgressTitle() {
    return "Thema laden";
  }

}
