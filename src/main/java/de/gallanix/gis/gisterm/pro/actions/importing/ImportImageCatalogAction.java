/*
 * Loads a raster image catalog file into a theme model and returns the resulting themes. The
 * deprecated overload runs the loading overload inside a progress dialog and carries the result
 * out through a field of a local runnable. Any throwable from the dialog is shown by
 * ImportImageCatalogErrorHandler, and the caller then gets an empty array. The loading overload
 * asks the catalog factory for a layer and returns the theme the map model holds for it.
 */
package de.gallanix.gis.gisterm.pro.actions.importing;

import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.gis.gisterm.file.open.context.LayerMetaDataHints;
import de.gallanix.gis.gisterm.imagecatalog.ImageCatalogFactory;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.map.RasterCatalogLayer;
import gis.gisterm.map.model.MapModelUtilities;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class ImportImageCatalogAction {

  @Deprecated
  public static ITheme[] addImageCatalog(
      Component parentComponent,
      final File file,
      final LayerMetaDataHints layerMetaDataHints,
      final IThemeModel themeModel,
      final IImageRepresentationReader imageReader) {
    final String progressTitle = "Lade Rasterbild(katalog)";
    final ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent, progressTitle);
    try {
      final class ImageLoadRunnable implements IInterruptableRunnableWithProgress {
        /**
         * Starts as an empty array, so a run that ends without assigning still gives a usable
         * result.
         */
        ITheme[] themes = new ITheme[0];

        @Override
        public void run(IProgressMonitor monitor, ICancelable cancelable)
            throws InterruptedException, InvocationTargetException {
          try {
            themes = addImageCatalog(
                monitor,
                cancelable,
                file,
                layerMetaDataHints,
                themeModel,
                imageReader);
          }
          catch (DisyIOException e) {
            // Wrapping carries the checked exception through the runnable's signature, which
            // allows only InterruptedException and InvocationTargetException.
            throw new InvocationTargetException(e);
          }
        }
      }
      final ImageLoadRunnable imageLoadRunnable = new ImageLoadRunnable();
      dialog.run(imageLoadRunnable);
      return imageLoadRunnable.themes;
    }
    catch (Throwable throwable) {
      new ImportImageCatalogErrorHandler().handleError(parentComponent, throwable);
      return new ITheme[0];
    }
  }

  public static ITheme[] addImageCatalog(
      IProgressMonitor monitor,
      ICancelable cancelable,
      File file,
      LayerMetaDataHints layerMetaDataHints,
      IThemeModel themeModel,
      IImageRepresentationReader imageReader) throws DisyIOException, InterruptedException {
    // The file's URL in external form is passed to the factory as an unresolved path, together
    // with the file itself.
    URL url = FileUtilities.toUrl(file);
    UnresolvedPath unresolvedPath = new UnresolvedPath(url.toExternalForm());
    RasterCatalogLayer layer;
    try {
      layer = ImageCatalogFactory
          .handleFileQueryFor(monitor, cancelable, themeModel, file, unresolvedPath, layerMetaDataHints, imageReader);
    }
    catch (final IOException exception) {
      // IOExceptions from the factory are rethrown as DisyIOException, so callers handle one I/O
      // type. InterruptedException passes through unchanged.
      throw new DisyIOException(exception);
    }
    // A null layer gives an empty array rather than an exception, so callers must check the
    // length.
    if (layer != null) {
      final ITheme theme = MapModelUtilities.getThemeFor(themeModel, layer);
      return new ITheme[] { theme };
    }
    return new ITheme[0];
  }
}
