/*
 * Builds raster catalogs from a file description, and catalog layers or queries from catalog
 * settings. createImageCatalog picks the reader by the name: a recognised image file gives a
 * one-tile catalog and a '.icat' name gives null. A '.dbf' name is read as a table of tiles, and
 * any other name goes to the generic catalog reader. Paths are split on '/' only.
 */
package gis.gisterm.image;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.gis.gisterm.image.ImageFiltering;
import de.gallanix.gis.gisterm.image.WorldFileFormatException;
import de.gallanix.gis.gisterm.imagecatalog.ImageCatalogQuery;
import de.gallanix.gis.gisterm.raster.cache.ImageReaderFactory;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.gisterm.map.RasterCatalogLayer;
import gis.gisterm.map.layer.datasource.RasterCatalogLayerDataProvider;
import gis.gisterm.urlres.RasterCatalogFile;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Vector;

public class RasterCatalogFactory {

  private static final Logger logger = Logging.getLogger(RasterCatalogFactory.class);

  @Deprecated
  public static RasterCatalogLayer getRasterCatalogLayer(ImageCatalogQuery query) {
    // Connects a new layer to a data provider backed by the platform's image reader, then copies
    // the query, its scale range and its name onto the layer.
    ICadenzaPlatform platform = GIStermModule.getInstance().getPlatform();
    RasterCatalogLayer rasterCatalogLayer =
        new RasterCatalogLayer(new RasterCatalogLayerDataProvider(ImageReaderFactory.getImageRepresentationReader(platform)));
    rasterCatalogLayer.getRasterCatalogLayerDataProvider().setQuery(query);
    rasterCatalogLayer.setMaxScale(query.getMaxScale());
    rasterCatalogLayer.setMinScale(query.getMinScale());
    rasterCatalogLayer.setName(query.getName());
    return rasterCatalogLayer;
  }

  public static ImageCatalogQuery getIcatCatalogQuery(RasterCatalogFile catalog) {
    // The query takes its image path and scale range from the catalog file, its catalog file name
    // from the catalog's URL string and its display name from the print name.
    ImageCatalogQuery query = new ImageCatalogQuery(catalog.getImagePath(), catalog.getMinScale(), catalog.getMaxScale());
    query.setIcatFilename(catalog.getUrlString());
    query.setName(catalog.getPrintName());
    return query;
  }

  private static RasterCatalog createSingleFileImageCatalog(String absolutFileName) throws IOException, WorldFileFormatException {
    // Splits at the last '/', so '/data/maps/a.tif' gives the directory '/data/maps' and the name
    // 'a.tif'. A name with no '/' makes substring throw StringIndexOutOfBoundsException.
    String path = absolutFileName.substring(0, absolutFileName.lastIndexOf('/'));
    return buildImageCatalog(path, getShortFileName(absolutFileName));
  }

  private static String getShortFileName(String absolutFileName) {
    return absolutFileName.substring(absolutFileName.lastIndexOf('/') + 1);
  }

  private static RasterCatalog buildImageCatalog(String path, String rasterFileName) throws IOException, WorldFileFormatException {
    RasterCatalog catalog = new RasterCatalog();
    catalog.addTile(ImageCatalogReader.getImageTile(path, rasterFileName));
    return catalog;
  }

  public static RasterCatalog createImageCatalog(String fileDescription) throws WorldFileFormatException, IOException {
    logger.debug("Creating image catalog for " + fileDescription);
    // The order of these tests decides the reader: the image test runs first, so the extension
    // checks below only see names that it rejects.
    if (ImageFiltering.isImageFile(fileDescription)) {
      logger.debug(" - image file raster catalog.");
      return createSingleFileImageCatalog(fileDescription);
    }
    if (fileDescription.endsWith(".icat")) {
      logger.debug(" - .icat raster catalog is not an image catalog");
      return null;
    }
    if (fileDescription.endsWith(".dbf")) {
      logger.debug(" - .dbf raster catalog.");
      return createRasterCatalogFormDbfFile(fileDescription);
    }
    logger.debug(" - other raster catalog.");
    Vector<ImageTile> imageTiles = ImageCatalogReader.createCatalog(fileDescription);
    return new RasterCatalog(imageTiles);
  }

  private static RasterCatalog createRasterCatalogFormDbfFile(String filename) {
    logger.debug(" - .dbf raster catalog.");
    logger.debug("ReadDbFileCatalog from " + filename);
    // Any exception while opening or reading is logged and returned as null instead of being
    // thrown. The finally block passes the stream to IOUtilities.close even when opening failed
    // and the stream is still null.
    InputStream stream = null;
    try {
      stream = new BufferedInputStream(new FileInputStream(filename));
      List<ImageTile> tiles = ImageCatalogReader.createCatalogFromDbFile(stream, filename);
      return new RasterCatalog(tiles);
    }
    catch (Exception exception) {
      logger.error("Reading DbFile", exception);
      return null;
    }
    finally {
      IOUtilities.close(stream);
    }
  }
}
