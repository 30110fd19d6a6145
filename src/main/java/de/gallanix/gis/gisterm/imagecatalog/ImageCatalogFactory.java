/*
 * Builds raster catalog layers from a local file or a raster catalog file. Each path first chooses
 * catalog properties: .icat catalogs versus single image files for local files, and a URL-based
 * variant for remote catalogs. It then initializes an ImageCatalogLayerCreationStrategy with a
 * progress monitor, a cancel hook and an image reader, wraps it in an ImageCatalogQuery and
 * configures a RasterCatalogLayer from that query. Only handleFileQueryFor reports progress and
 * registers the layer as a theme. The unmonitored variants pass a null monitor and a
 * non-cancelable hook, so an InterruptedException there is treated as unreachable.
 */
package de.gallanix.gis.gisterm.imagecatalog;

import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.gis.gisterm.file.open.context.LayerMetaDataHints;
import de.gallanix.gis.gisterm.imagecatalog.layer.DirectImageCatalogProperties;
import de.gallanix.gis.gisterm.imagecatalog.layer.IImageCatalogLayerCreationStrategy;
import de.gallanix.gis.gisterm.imagecatalog.layer.IImageCatalogProperties;
import de.gallanix.gis.gisterm.imagecatalog.layer.IcatFileformatException;
import de.gallanix.gis.gisterm.imagecatalog.layer.IcatImageCatalogProperties;
import de.gallanix.gis.gisterm.imagecatalog.layer.ImageCatalogLayerCreationStrategy;
import de.gallanix.gis.gisterm.imagecatalog.layer.UrlIcatImageCatalogProperties;
import de.gallanix.gis.gisterm.map.scale.ScaleRange;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.resources.AbsoluteGisResource;
import de.gallanix.lib.basics.net.UrlUtilities;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.tools.imaging.provider.DirectReadingImageRepresentationReader;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.map.RasterCatalogLayer;
import gis.gisterm.urlres.RasterCatalogFile;

import java.io.File;
import java.io.IOException;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.NonCancelable;
import net.gallanix.commons.core.progress.NullProgressMonitor;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.core.util.Ensure;

public class ImageCatalogFactory {

  /**
   * The extension is matched case-sensitively against the end of the file name, so maps.ICAT is
   * treated as a plain image file.
   */
  private static final String EXTENSION_ICAT = ".icat";
  private static final Logger logger = Logging.getLogger(ImageCatalogFactory.class);

  /**
   * This is the monitored entry point: the file must exist, and the strategy may be canceled or
   * interrupted during initialization. On success the layer is both added to the theme model as a
   * LayerTheme and returned.
   */
  public static RasterCatalogLayer handleFileQueryFor(
      IProgressMonitor monitor,
      ICancelable cancelable,
      IThemeModel themeModel,
      File file,
      UnresolvedPath unresolvedPath,
      LayerMetaDataHints layerMetaDataHints,
      IImageRepresentationReader imageReader) throws DisyIOException, IOException, InterruptedException {
    Ensure.ensureArgumentTrue("File must exist", file.exists());
    ImageCatalogQuery query = createQuery(monitor, cancelable, file, layerMetaDataHints, imageReader, unresolvedPath);
    if (query == null) {
      throw new DisyIOException("Error creating raster(catalog) layer from '" + file.getAbsolutePath() + "'. No valid raster or catalog file");
    }
    // Checks for interruption once more after the strategy's initialization and before the layer
    // is built.
    ProgressUtilities.checkInterrupted(monitor);
    monitor.beginTask("Erzeuge Layer", -1);
    RasterCatalogLayer rasterCatalogLayer = createRasterCatalogLayer(query);
    themeModel.addTheme(new LayerTheme(rasterCatalogLayer));
    return rasterCatalogLayer;
  }

  /**
   * Follows the same steps as the monitored path, but without progress, cancellation, layer
   * metadata hints or theme registration. It reads images directly and uses the file's absolute
   * path as its unresolved path.
   */
  public static RasterCatalogLayer createUnmonitoredImageCatalogLayer(File file) throws IOException, DisyIOException {
    try {
      DirectReadingImageRepresentationReader imageReader = new DirectReadingImageRepresentationReader();
      ImageCatalogQuery query = createQuery(
          new NullProgressMonitor(),
          NonCancelable.getInstance(),
          file,
          null,
          imageReader,
          new UnresolvedPath(file.getAbsolutePath()));
      return createRasterCatalogLayer(query);
    }
    catch (InterruptedException exception) {
      throw new UnreachableCodeReachedException();
    }
  }

  /**
   * The layer name and scale range are copied from the query only here, so the query's initial
   * minimum and maximum scale define the layer's visible range.
   */
  private static RasterCatalogLayer createRasterCatalogLayer(ImageCatalogQuery query) {
    RasterCatalogLayer rasterCatalogLayer = new RasterCatalogLayer();
    rasterCatalogLayer.setGetMapOutputFormatsToRasterLayerDefault();
    rasterCatalogLayer.getRasterCatalogLayerDataProvider().setQuery(query);
    rasterCatalogLayer.setName(query.getName());
    rasterCatalogLayer.setScaleRange(new ScaleRange(query.getMinScale(), query.getMaxScale()));
    return rasterCatalogLayer;
  }

  private static ImageCatalogQuery createQuery(
      IProgressMonitor monitor,
      ICancelable cancelable,
      File file,
      LayerMetaDataHints layerMetaDataHints,
      IImageRepresentationReader imageReader,
      UnresolvedPath unresolvedPath) throws IOException, DisyIOException, InterruptedException {
    logger.debug("Creating raster catalog query for " + file);
    IImageCatalogProperties properties = createCatalogProperties(unresolvedPath, file, layerMetaDataHints);
    IImageCatalogLayerCreationStrategy strategy = new ImageCatalogLayerCreationStrategy(properties);
    // The strategy is initialized with the monitor, cancel hook and reader before the query
    // constructor reads its layer name and scale range from it.
    strategy.initialize(monitor, cancelable, imageReader);
    return new ImageCatalogQuery(strategy);
  }

  private static IImageCatalogProperties createCatalogProperties(
      UnresolvedPath unresolvedPath,
      File file,
      LayerMetaDataHints layerMetaDataHints) throws IcatFileformatException {
    // For an .icat file, a RasterCatalogFile resource is built from the file's URL and its bare
    // name. For example, C:\data\maps.icat gives the slash form C:/data/maps.icat and the short
    // name maps.icat. Any other file is treated as a directly readable image.
    if (file.getName().endsWith(EXTENSION_ICAT)) {
      String fileDescription = file.getAbsolutePath().replace(File.separatorChar, '/');
      String urlString = FileUtilities.toUrl(file).toExternalForm();
      String shortFileName = fileDescription.substring(fileDescription.lastIndexOf('/') + 1);
      RasterCatalogFile rasterCatalog = new RasterCatalogFile(new AbsoluteGisResource(unresolvedPath, urlString, shortFileName));
      return new IcatImageCatalogProperties(rasterCatalog, file, layerMetaDataHints);
    }
    else {
      return new DirectImageCatalogProperties(file, layerMetaDataHints);
    }
  }

  private static ImageCatalogQuery createUnmonitoredQuery(IImageCatalogProperties properties, IImageRepresentationReader imageReader)
      throws IOException,
      DisyIOException {
    IImageCatalogLayerCreationStrategy strategy = new ImageCatalogLayerCreationStrategy(properties);
    try {
      strategy.initialize(new NullProgressMonitor(), NonCancelable.getInstance(), imageReader);
    }
    catch (InterruptedException e) {
      throw new UnreachableCodeReachedException();
    }
    return new ImageCatalogQuery(strategy);
  }

  /**
   * A file URL is turned into a local file and passes through the same extension test as the
   * monitored path, with no metadata hints. Any other URL gets UrlIcatImageCatalogProperties built
   * from the catalog file itself.
   */
  public static ImageCatalogQuery createQuery(RasterCatalogFile catalogFile, IImageRepresentationReader imageReader) throws IOException, DisyIOException {
    IImageCatalogProperties properties;
    if (UrlUtilities.isFileUrl(catalogFile.getUrl())) {
      properties = createCatalogProperties(
          catalogFile.getGisResource().getUnresolvedResourcePath(),
          FileUtilities.toFile(catalogFile.getUrl()),
          null);
    }
    else {
      properties = new UrlIcatImageCatalogProperties(catalogFile);
    }
    return createUnmonitoredQuery(properties, imageReader);
  }

  /**
   * Builds a query from the catalog file, then a layer configured from that query; no theme is
   * registered.
   */
  public static RasterCatalogLayer createUnmonitoredImageCatalogLayer(RasterCatalogFile file, IImageRepresentationReader imageReader) throws IOException,
      DisyIOException {
    return createRasterCatalogLayer(createQuery(file, imageReader));
  }
}
