/*
 * Opens a raster image or image catalog file by delegating to
 * ImportImageCatalogAction.addImageCatalog. It passes the injected image reader, the context's
 * layer hints and the theme processor's addition theme model. The themeAdder and the error
 * aggregator are not used, and the method returns whatever themes the import action produces.
 */
package de.gallanix.gis.gisterm.file.open.handler;

import de.gallanix.gis.gisterm.file.open.IMapModelThemeAdder;
import de.gallanix.gis.gisterm.file.open.context.IGisFileOpenContext;
import de.gallanix.gis.gisterm.file.open.context.IThemeProcessor;
import de.gallanix.gis.gisterm.file.open.context.LayerMetaDataHints;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.actions.importing.ImportImageCatalogAction;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.tools.exception.ErrorAggregator;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import java.io.File;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

public class GeoReferencedImageOpenHandler extends AbstractGisFileOpenHandler {

  private final IImageRepresentationReader imageReader;

  public GeoReferencedImageOpenHandler(IImageRepresentationReader imageReader) {
    // The reader is required, so a null argument fails at construction rather than during a later
    // open.
    Ensure.ensureArgumentNotNull(imageReader);
    this.imageReader = imageReader;
  }

  @Override
  public ITheme[] performOpen(
      IProgressMonitor monitor,
      ICancelable cancelable,
      File file,
      IGisFileOpenContext openContext,
      ErrorAggregator errorAggregator,
      IMapModelThemeAdder themeAdder) throws DisyIOException, InterruptedException {
    LayerMetaDataHints hints = openContext.getLayerMetaDataHints();
    IThemeProcessor themeProcessor = openContext.getThemeProcessor();
    // Themes go straight into the addition theme model. The themeAdder's map model is skipped, and
    // applyChangesIfAllowed is not called on this path.
    return ImportImageCatalogAction.addImageCatalog(
        monitor,
        cancelable, file, hints, themeProcessor.getAdditionThemeModel(), imageReader);
  }

  /**
   * Exposed to subclasses so they can reuse the same reader.
   */
  protected final IImageRepresentationReader getImageReader() {
    return imageReader;
  }

  @Override
  public String getProgressTitle() {
    return "Lade Rasterbild(katalog)";
  }

}
