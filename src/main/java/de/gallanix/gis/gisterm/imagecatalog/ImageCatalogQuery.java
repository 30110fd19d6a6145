/*
 * Describes one raster catalog source and builds its IImageCatalog lazily on first request. It is
 * created either from an ImageCatalogLayerCreationStrategy, or from an image path with an explicit
 * or default scale range. The strategy, when given, supplies the name, scale range, catalog and
 * unresolved path. For a path, the catalog is read through ImageCatalogReader or IcatReader
 * depending on the form of the URL. The catalog is cached once it has been built, and getCatalog
 * is synchronized so concurrent callers never build it in parallel.
 */
package de.gallanix.gis.gisterm.imagecatalog;

import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.gis.gisterm.imagecatalog.layer.IImageCatalogLayerCreationStrategy;
import de.gallanix.lib.basics.net.UrlUtilities;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.NameValuePair;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.image.IcatReader;
import gis.gisterm.image.ImageCatalogReader;
import gis.gisterm.image.ImageTile;
import gis.gisterm.image.RasterCatalog;
import gis.gisterm.management.FileQuery;
import gis.gisterm.map.layer.datasource.description.ILayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.description.LayerDataSourceDescription;
import gis.services.MessageUtilities;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Properties;

import net.gallanix.commons.core.util.Ensure;

public class ImageCatalogQuery extends FileQuery implements IImageCatalogQuery {
  private static final Logger logger = Logging.getLogger(ImageCatalogQuery.class);

  private static boolean isFileUrl(String urlString) {
    return UrlUtilities.representsFileUrl(urlString);
  }

  private static boolean isHttpUrl(String urlString) {
    return UrlUtilities.representsHttpUrl(urlString);
  }

  private IImageCatalogLayerCreationStrategy buildUp;
  private IImageCatalog catalog;
  private String icatFileName;
  private String imageFilePath;
  private final double maxScale;
  private final double minScale;
  /**
   * Constant true, so this query reports itself finished at all times.
   */
  private final boolean finished = true;

  public ImageCatalogQuery(IImageCatalogLayerCreationStrategy buildUp) {
    this.buildUp = buildUp;
    this.minScale = buildUp.getInitialMinScale();
    this.maxScale = buildUp.getInitialMaxScale();
    setName(buildUp.getLayerName());
  }

  /**
   * Path-only form, with the scale range defaulting to 0 up to Double.MAX_VALUE.
   */
  public ImageCatalogQuery(String fileName) {
    this(fileName, 0, Double.MAX_VALUE);
  }

  public ImageCatalogQuery(String imagePath, double min, double max) {
    Ensure.ensureArgumentNotNull(imagePath);
    this.imageFilePath = imagePath;
    this.minScale = min;
    this.maxScale = max;
  }

  /**
   * A strategy, when present, takes precedence over the path. Otherwise an http URL is read
   * through a URL object. A file URL is read as a plain path with its first five characters
   * removed, so file:/data/c.cat becomes /data/c.cat. Any other path is handed, together with this
   * query, to IcatReader. An IOException is logged and yields null.
   */
  private IImageCatalog createCatalog() throws DisyIOException {
    String urlString = getFilePath();
    logger.debug("Creating raster catalog from url '" + urlString + "'.");
    try {
      List<ImageTile> oldImageTiles;
      IImageCatalogLayerCreationStrategy strategy = getBuildUpStrategy();
      if (strategy != null) {
        return strategy.getCatalog();
      }
      if (isHttpUrl(urlString)) {
        oldImageTiles = ImageCatalogReader.createCatalog(new URL(urlString));
      }
      else if (isFileUrl(urlString)) {
        oldImageTiles = ImageCatalogReader.createCatalog(getFilePath().substring(5));
      }
      else {
        oldImageTiles = IcatReader.handleIcatUrl(this);
      }
      return ImageCatalogConverter.create(new RasterCatalog(oldImageTiles));
    }
    catch (IOException ioe) {
      logger.warn(ioe.getMessage(), ioe);
    }
    return null;
  }

  public final IImageCatalogLayerCreationStrategy getBuildUpStrategy() {
    return buildUp;
  }

  /**
   * A null result leaves the cache empty, so the next call tries again. A DisyIOException is shown
   * to the user as an error message and also leaves the catalog null.
   */
  public synchronized IImageCatalog getCatalog() {
    if (catalog == null) {
      try {
        setCatalog(createCatalog());
      }
      catch (DisyIOException e) {
        String message = "Beim Laden des Rasterbildkatalogs ist ein Fehler aufgetreten.";
        MessageUtilities.indicateStandardErrorMessage(message, e);
      }
    }
    return catalog;
  }

  public final String getIcatFilename() {
    return icatFileName;
  }

  public final String getFilePath() {
    return imageFilePath;
  }

  public double getMaxScale() {
    return maxScale;
  }

  public double getMinScale() {
    return minScale;
  }

  public Properties getProperties() {
    return null;
  }

  @Deprecated
  public void setCatalog(IImageCatalog catalog) {
    this.catalog = catalog;
  }

  public void setIcatFilename(String icat) {
    this.icatFileName = icat;
  }

  public void setImageFilePath(String imageFilePath) {
    Ensure.ensureArgumentNotNull(imageFilePath);
    this.imageFilePath = imageFilePath;
  }

  public boolean isFinished() {
    return this.finished;
  }

  /**
   * Resolves in this order: the strategy's path, then the icat file name, then the image path if
   * it parses as a file or http URL. If none applies, an IllegalStateException is thrown.
   */
  public UnresolvedPath getUnresolvedPath() {
    if (buildUp != null) {
      return buildUp.getUnresolvedPath();
    }
    else if (icatFileName != null) {
      return new UnresolvedPath(icatFileName);
    }
    else if (isFileUrlLegal()) {
      return new UnresolvedPath(imageFilePath);
    }
    throw new IllegalStateException("Cannot build up mml save url");
  }

  /**
   * A path that does not parse as a URL counts as not legal instead of raising an error.
   */
  private boolean isFileUrlLegal() {
    try {
      return UrlUtilities.isFileOrHttpUrl(new URL(getFilePath()));
    }
    catch (MalformedURLException mfu) {
      return false;
    }
  }

  /**
   * The query is already usable as is, so the reader is ignored and this instance is returned.
   */
  public ImageCatalogQuery getInitializedImageCatalogQuery(IImageRepresentationReader imageReader) {
    return this;
  }

  @Override
  public ILayerDataSourceDescription getDataSourceDescription() {
    NameValuePair[] resourceDescriptions = new NameValuePair[]{
        new NameValuePair("URL", getUnresolvedPath().getPathString())};
    return new LayerDataSourceDescription("ImageCatalog", resourceDescriptions);
  }
}
