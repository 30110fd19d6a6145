/*
 * Makes a GIS file from the navigator loadable into a map. addToMapModel first offers the file to
 * the registered file handlers, and if none claims it, picks MML, layer, shape or raster catalog
 * loading by the file's concrete type. Each loader adds its themes to the map model's theme model
 * and returns them, except MML loading, which lets MMLService fill the model and returns no
 * themes. Errors are shown to the user through the parent component instead of being thrown, and
 * an empty theme array stands for failure or an unhandled file. The view name and the auto-zoom
 * answer depend only on whether the file is an MML file.
 */
package de.gallanix.gisterm.pro.navigator.gisfile;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.gis.gisterm.imagecatalog.ImageCatalogFactory;
import de.gallanix.gis.gisterm.layer.cadenza.RepositoryItemLayerRole;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.RasterCatalogLayer;
import gis.gisterm.urlres.File;
import gis.gisterm.urlres.IGisTermVisualizable;
import gis.gisterm.urlres.IUrlResourceFileHandler;
import gis.gisterm.urlres.LayerFile;
import gis.gisterm.urlres.MMLFile;
import gis.gisterm.urlres.RasterCatalogFile;
import gis.gisterm.urlres.ShapeFile;
import gis.services.MessageUtilities;
import gis.services.mml.MMLParseException;
import gis.services.mml.MMLService;
import gis.services.persistence.layer.LayerPersistenceService;
import gis.services.persistence.layer.ShapeFileLayerBuilder;

import java.awt.Component;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public final class GisFileNavigationNodeVisualizable implements IGisTermVisualizable {

  private final File file;
  private final DataSourceCategory category;
  private final IRegistry<IUrlResourceFileHandler> urlResourceHandlerRegistry;
  private final IImageRepresentationReader imageReader;

  /**
   * All four arguments are required, and Ensure rejects a null one before any field is set.
   */
  public GisFileNavigationNodeVisualizable(
      File file,
      DataSourceCategory category,
      IRegistry<IUrlResourceFileHandler> urlResourceHandlerRegistry,
      IImageRepresentationReader imageReader) {
    Ensure.ensureArgumentNotNull(file);
    Ensure.ensureArgumentNotNull(category);
    Ensure.ensureArgumentNotNull(urlResourceHandlerRegistry);
    Ensure.ensureArgumentNotNull(imageReader);
    this.urlResourceHandlerRegistry = urlResourceHandlerRegistry;
    this.category = category;
    this.file = file;
    this.imageReader = imageReader;
  }

  @Override
  public boolean isGisTermVisualizable() {
    return true;
  }

  /**
   * Catches every Throwable from reading, shows it as a standard error message and returns an
   * empty array, so callers never get an exception from loading.
   */
  @Override
  public ITheme[] addToMapModel(Component parentComponent, IMapModel mapModel) {
    try {
      return readFile(parentComponent, mapModel);
    }
    catch (Throwable throwable) {
      MessageUtilities.indicateStandardErrorMessage(parentComponent, throwable);
      return new ITheme[0];
    }
  }

  private ITheme[] readFile(Component parentComponent, IMapModel mapModel) throws IOException,
      DisyIOException {
    // Registered handlers take precedence over the built-in branches below. The first one in
    // registry order whose supportsCategorizedFile accepts the file does all the reading, even for
    // MML, layer, shape or raster catalog files.
    for (IUrlResourceFileHandler fileHandler : urlResourceHandlerRegistry.getRegisteredObjects()) {
      if (fileHandler.supportsCategorizedFile(file)) {
        return fileHandler.readCategorizedFile(parentComponent, file, mapModel);
      }
    }
    // MML loading writes straight into mapModel, so no themes are reported back even when it
    // succeeds.
    if (file instanceof MMLFile) {
      readMMLFile(parentComponent, (MMLFile) file, mapModel);
      return new ITheme[0];
    }
    else if (file instanceof LayerFile) {
      return readLayerFile(parentComponent, (LayerFile) file, mapModel);
    }
    else if (file instanceof ShapeFile) {
      return readShapeFile((ShapeFile) file, mapModel);
    }
    else if (file instanceof RasterCatalogFile) {
      RasterCatalogLayer layer = ImageCatalogFactory.createUnmonitoredImageCatalogLayer(
          (RasterCatalogFile) file, imageReader);
      ITheme theme = addLayer(mapModel, layer);
      return new ITheme[] { theme };
    }
    else {
      return new ITheme[0];
    }
  }

  private ITheme[] readShapeFile(ShapeFile shape, IMapModel mapModel) {
    ShapeFileLayerBuilder builder = new ShapeFileLayerBuilder(shape);
    FeatureLayer layer = builder.createLayer(true);
    return new ITheme[] { addLayer(mapModel, layer) };
  }

  /**
   * Runs MMLService.loadMap inside a progress dialog. The three checked failures are wrapped in
   * InvocationTargetException so they can pass through the runnable's signature.
   */
  private void readMMLFile(Component parentComponent, final MMLFile mmlFile, final IMapModel mapModel) {
    ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent, "Thema laden");
    INonInterruptableRunnableWithProgress runnable = new INonInterruptableRunnableWithProgress() {

      @Override
      public void run(IProgressMonitor monitor) throws InvocationTargetException {
        monitor.beginTask("Lade Thema", -1);
        String urlString = mmlFile.getUrlString();
        try {
          MMLService.loadMap(new URL(urlString), mapModel);
        }
        catch (MMLParseException e) {
          throw new InvocationTargetException(e);
        }
        catch (MalformedURLException e) {
          throw new InvocationTargetException(e);
        }
        catch (IOException e) {
          throw new InvocationTargetException(e);
        }
      }
    };
    try {
      dialog.run(runnable);
    }
    catch (InvocationTargetException e) {
      MessageUtilities.indicateStandardErrorMessage(parentComponent, e.getCause());
    }
    catch (Exception e) {
      MessageUtilities.indicateStandardErrorMessage(parentComponent, e);
    }
  }

  /**
   * Loads a persisted theme from the layer file's URL inside a progress dialog, tags its first
   * layer with the item's repository key and adds the theme to the map model.
   */
  private ITheme[] readLayerFile(Component parentComponent, final LayerFile layerFile,
      final IMapModel mapModel) {

    ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent, "Thema laden");
    try {
      class LoadLayerRunnable implements INonInterruptableRunnableWithProgress {
        /**
         * Passes the result out of the runnable. It stays an empty array unless run reaches the
         * final assignment, so any failure yields no themes.
         */
        public ITheme[] themes = new ITheme[0];

        @Override
        public void run(IProgressMonitor monitor) throws InvocationTargetException {
          monitor.beginTask("Lade Thema", -1);
          try {
            ITheme theme = LayerPersistenceService.layerPersistence.load(layerFile.getUrl());

            // A null theme is turned into an exception so it takes the same error path as a failed
            // load.
            if (theme == null) {
              String layerUrl = layerFile.getUrl().toExternalForm();
              String message = "No layer after reading layer file '" + layerUrl + "'.";
              throw new RuntimeException(message);
            }

            // Only the first layer gets the repository role. A theme with no layers throws here,
            // and the catch below wraps that like any other failure.
            GenericLayer layer = theme.getAllLayers()[0];
            layer.addRole(new RepositoryItemLayerRole(layerFile.getRepositoryItemKey()));
            mapModel.getThemeModel().addTheme(theme);
            themes = new ITheme[] { theme };
          }
          catch (Exception e) {
            throw new InvocationTargetException(e);
          }
        }
      };
      LoadLayerRunnable runnable = new LoadLayerRunnable();
      dialog.run(runnable);
      return runnable.themes;
    }
    catch (InvocationTargetException e) {
      SwingMessageIndicator.showMessage(parentComponent,
          new Message("Fehler beim Laden der Datei. Eventuell ist sie beschädigt "
              + "oder der Zugriff auf eine benötigte Ressource ist nicht möglich.", e));
      return new ITheme[0];
    }
  }

  /**
   * Shared by the shape and raster catalog branches: wraps one layer in a LayerTheme and registers
   * it with the theme model before returning it.
   */
  private static ITheme addLayer(IMapModel mapModel, GenericLayer layer) {
    ITheme theme = new LayerTheme(layer);
    mapModel.getThemeModel().addTheme(theme);
    return theme;
  }

  /**
   * Only MML files provide a view name, taken from the file's print name. All other files return
   * null.
   */
  @Override
  public String getProvidedViewName() {
    if (file instanceof MMLFile) {
      return file.getPrintName();
    }
    return null;
  }

  @Override
  public boolean isAutomaticallyZoomingToExtentWhenLoaded() {
    return file instanceof MMLFile;
  }

  @Override
  public DataSourceCategory getDisplayCategory() {
    return category;
  }
}
