/*
 * Wraps each tile of a raster catalog in a ConvertingImageTile, keeping catalog order, and builds
 * an ImageCatalog from the wrapped tiles.
 */
package de.gallanix.gis.gisterm.imagecatalog;

import de.gallanix.gis.gisterm.image.ConvertingImageTile;
import de.gallanix.gis.gisterm.image.IWorldImageTile;

import gis.gisterm.image.ImageTile;
import gis.gisterm.image.RasterCatalog;

import java.util.ArrayList;
import java.util.List;

public class ImageCatalogConverter {

  public static IImageCatalog create(RasterCatalog rasterCatalog) {
    // Copying the tiles into a list gives indexed access to them; an empty raster catalog yields
    // an empty ImageCatalog.
    List<ImageTile> oldTiles = new ArrayList<ImageTile>(rasterCatalog.getTiles());
    IWorldImageTile[] newTiles = new IWorldImageTile[oldTiles.size()];
    for (int index = 0; index < newTiles.length; index++) {
      ImageTile currentTile = oldTiles.get(index);
      newTiles[index] = new ConvertingImageTile(currentTile);
    }
    return new ImageCatalog(newTiles);
  }

}
