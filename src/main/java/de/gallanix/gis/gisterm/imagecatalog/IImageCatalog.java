/*
 * Abstracts a collection of image tiles with a combined extent, a tile count and a lookup of the
 * tiles in a world box.
 */
package de.gallanix.gis.gisterm.imagecatalog;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.image.IWorldImageTile;

public interface IImageCatalog {
  IWorldBox getExtent();

  int getSize();

  IWorldImageTile[] getImageTiles(IWorldBox box);
}
