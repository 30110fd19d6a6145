/*
 * Holds a fixed array of image tiles and reports which of them are visible in a given world box by
 * testing each tile in turn. The overall extent is the union of all tile extents, computed once in
 * the constructor. The tiles and their extents must therefore be in place before construction, and
 * later changes to them are not reflected in getExtent.
 */
package de.gallanix.gis.gisterm.imagecatalog;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.WorldBoxUnionBuilder;
import de.gallanix.gis.gisterm.image.IWorldImageTile;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.util.ArrayList;
import java.util.List;

public class ImageCatalog implements IImageCatalog {
  private static final Logger logger = Logging.getLogger(ImageCatalog.class);

  private final IWorldImageTile[] imageTiles;
  private final IWorldBox extent;

  public ImageCatalog(IWorldImageTile[] imageTiles) {
    this.imageTiles = imageTiles;
    this.extent = computeExtent();
  }

  /**
   * Adds every tile's extent to a union builder; this is called from the constructor, so a null
   * array fails there when its length is read.
   */
  private IWorldBox computeExtent() {
    WorldBoxUnionBuilder builder = new WorldBoxUnionBuilder();
    for (int i = 0; i < imageTiles.length; i++) {
      builder.add(imageTiles[i].getExtent());
    }
    return builder.getWorldBox();
  }

  public int getSize() {
    return imageTiles.length;
  }

  /**
   * Returns the visible tiles in catalog order. The elapsed time is logged in the finally block,
   * so it is written even when a tile's visibility test throws.
   */
  public IWorldImageTile[] getImageTiles(IWorldBox box) {
    long start = System.currentTimeMillis();
    try {
      List<IWorldImageTile> visibleImages = getImages(box);
      return visibleImages.toArray(new IWorldImageTile[visibleImages.size()]);
    }
    finally {
      long end = System.currentTimeMillis();
      logger.debug("Extracting visible tiles lasts " + (end - start) + "ms");
    }

  }

  private List<IWorldImageTile> getImages(IWorldBox box) {
    List<IWorldImageTile> visibleTiles = new ArrayList<IWorldImageTile>();
    for (int i = 0; i < imageTiles.length; i++) {
      IWorldImageTile currentTile = imageTiles[i];
      if (currentTile.isVisibleInWorldBox(box)) {
        visibleTiles.add(currentTile);
      }
    }
    return visibleTiles;
  }

  public IWorldBox getExtent() {
    return extent;
  }

}
