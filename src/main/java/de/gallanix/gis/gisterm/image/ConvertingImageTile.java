/*
 * Adapts an ImageTile into an unrotated world image tile, reading its image through a reader on
 * first use and caching it.
 */
package de.gallanix.gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;
import de.gallanix.tools.imaging.provider.IImageResourceDescription;

import gis.gisterm.image.ImageTile;

import java.io.IOException;

public class ConvertingImageTile extends AbstractUnrotatedWorldImageTile {

  private final ImageTile tile;
  /**
   * Filled by the first getImage call and reused afterwards, even if a later call passes a
   * different reader.
   */
  private IWorldImageRepresentation worldImage;

  public ConvertingImageTile(final ImageTile imageTile) {
    super(imageTile.getWorldBox());
    tile = imageTile;
  }

  @Override
  public boolean isVisibleInWorldBox(final IWorldBox box) {
    // Visibility uses the wrapped tile's current world box, not the box given to the superclass.
    if (tile == null || box == null || box.isEmpty()) {
      return false;
    }
    final IWorldBox tileBox = tile.getWorldBox();
    return tileBox != null && box.touches(tileBox);
  }

  @Override
  protected IWorldImageRepresentation getImage(IImageRepresentationReader reader)
      throws IOException {
    if (worldImage == null) {
      final IImageResourceDescription resourceDescription = tile.getImageRepresentation();
      final IImageRepresentation imageRepresentation = reader.readImage(resourceDescription);
      worldImage = new WorldImageRepresentation(imageRepresentation, tile.getWorldBox());
    }
    return worldImage;
  }
}
