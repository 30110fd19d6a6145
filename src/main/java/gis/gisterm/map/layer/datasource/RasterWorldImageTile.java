/*
 * Wraps a Raster as an unrotated world image tile whose extent is the raster's envelope. The
 * raster's image data is decoded only when an image is first requested, and that result is reused
 * afterwards.
 */
package gis.gisterm.map.layer.datasource;

import de.gallanix.gis.core.geometry.basic.Raster;
import de.gallanix.gis.gisterm.image.AbstractUnrotatedWorldImageTile;
import de.gallanix.gis.gisterm.image.IWorldImageRepresentation;
import de.gallanix.gis.gisterm.image.WorldImageRepresentation;
import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.Imaging;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.gcore.WorldBox;

import java.io.IOException;

public class RasterWorldImageTile extends AbstractUnrotatedWorldImageTile {

  private final Raster raster;
  /**
   * Decoded image cache. It stays null until getImage first succeeds and is then returned for
   * every later call.
   */
  private IWorldImageRepresentation imageRepresentation;

  public RasterWorldImageTile(Raster raster) {
    super(new WorldBox(raster.getEnvelopeInternal()));
    this.raster = raster;
  }

  @Override
  protected IWorldImageRepresentation getImage(IImageRepresentationReader reader) throws IOException {
    if (imageRepresentation == null) {
      imageRepresentation = createImage();
    }
    return imageRepresentation;
  }

  private IWorldImageRepresentation createImage() throws IOException {
    IImageRepresentation representation = Imaging.getDefault().loadImage(raster.getImageData());
    // Georeferences the decoded image with the tile extent, which the constructor took from the
    // raster envelope.
    return new WorldImageRepresentation(representation, getExtent());
  }
}
