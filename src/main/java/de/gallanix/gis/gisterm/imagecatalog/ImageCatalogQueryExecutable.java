/*
 * Runs an image catalog query for the world box in the given creation properties and turns each
 * visible tile into a world image. execute first obtains the initialized query, then fetches the
 * catalog and its visible tiles. loadImages then builds the images one by one through each tile's
 * factory and the shared image reader. It notifies the query's result listener after every tile
 * and once more at the end. Failures are reported to the listener as failed queries, while
 * cancellation surfaces as an InterruptedException from execute.
 */
package de.gallanix.gis.gisterm.imagecatalog;

import de.gallanix.gis.gisterm.image.IImageCreationProperties;
import de.gallanix.gis.gisterm.image.IWorldImageTile;
import de.gallanix.gis.gisterm.map.layer.raster.IWorldImageFactory;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.management.QueryResultListener;
import gis.gisterm.map.layer.datasource.query.IQueryExecutable;
import gis.gisterm.map.primitives.IWorldImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class ImageCatalogQueryExecutable implements IQueryExecutable {
  private static final Logger logger = Logging.getLogger(ImageCatalogQueryExecutable.class);

  private final IImageCatalogQuery query;
  private boolean finished;
  private boolean canceled = false;
  private final IImageCreationProperties properties;
  private final List<IWorldImage> worldImages = new ArrayList<IWorldImage>();
  private final IImageRepresentationReader imageReader;

  public ImageCatalogQueryExecutable(
      IImageRepresentationReader imageReader,
      IImageCatalogQuery query,
      IImageCreationProperties properties) {
    Ensure.ensureArgumentNotNull(imageReader);
    Ensure.ensureArgumentNotNull(query);
    Ensure.ensureArgumentNotNull(properties);
    this.imageReader = imageReader;
    this.properties = properties;
    this.query = query;
  }

  public void execute() throws InterruptedException {
    ImageCatalogQuery initializedQuery;
    try {
      initializedQuery = query.getInitializedImageCatalogQuery(imageReader);
    }
    catch (Exception e) {
      getQueryResultListener().queryFailed(this, e);
      return;
    }
    logger.debug("Run image catalog query " + initializedQuery.getName());
    IImageCatalog imageCatalog = initializedQuery.getCatalog();
    // A missing or empty catalog still ends with queryFinished, and the image list keeps whatever
    // an earlier run left in it.
    if (imageCatalog == null || imageCatalog.getSize() == 0) {
      logger.debug("Raster Catalog empty!");
      getQueryResultListener().queryFinished(this);
      return;
    }
    logger.debug("ImageCatalogSize: " + imageCatalog.getSize());
    try {
      loadImages(imageCatalog.getImageTiles(properties.getWorldBox()));
    }
    catch (IOException e) {
      getQueryResultListener().queryFailed(this, e);
    }
  }

  private void loadImages(IWorldImageTile[] tiles) throws InterruptedException, IOException {
    // Earlier results are discarded at the start of each load. With zero tiles the loop is
    // skipped, finished stays false and only queryFinished is sent.
    worldImages.clear();
    setFinished(false);
    for (int tileIndex = 0; tileIndex < tiles.length; tileIndex++) {
      logger.debug("" + (tileIndex + 1) + ". Tile");
      IWorldImageTile imageTile = tiles[tileIndex];
      IWorldImageFactory imageFactory = imageTile.getWorldImageFactory(properties);
      IWorldImage worldImage = imageFactory.createInstance(imageReader);
      // Tiles whose factory returns no image are skipped, but the listener is still notified for
      // them.
      if (worldImage != null) {
        worldImages.add(worldImage);
      }
      // Cancellation is seen only between tiles. The flag is never reset, so after cancel any
      // later run stops after its first tile.
      checkInterrupted();
      // Finished is set before the last per-tile notification, so the listener sees the result as
      // complete on that call.
      if (tileIndex == tiles.length - 1) {
        setFinished(true);
      }
      getQueryResultListener().putQueryResult(this, null);
    }
    getQueryResultListener().queryFinished(this);
  }

  public Iterable<IWorldImage> getImages() {
    return worldImages;
  }

  private void checkInterrupted() throws InterruptedException {
    if (canceled) { throw new InterruptedException(); }
  }

  @Override
  public QueryResultListener getQueryResultListener() {
    return query.getQueryResultListener();
  }

  protected void setFinished(final boolean bool) {
    finished = bool;
  }

  public boolean isFinished() {
    return finished;
  }

  public void cancel() {
    canceled = true;
  }
}
