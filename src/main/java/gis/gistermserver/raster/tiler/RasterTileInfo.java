package gis.gistermserver.raster.tiler;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.tools.imaging.IImageRepresentation;

import java.awt.Rectangle;

/**
 * Where one tile lies: its world extent and the pixel area of the source image it is cut from.
 */
public class RasterTileInfo {

  private final Envelope envelope;

  private final Rectangle imageBounds;

  public RasterTileInfo(Envelope envelope, Rectangle imageBounds) {
    this.envelope = envelope;
    this.imageBounds = new Rectangle(imageBounds);
  }

  public Envelope getEnvelope() {
    return envelope;
  }

  public Rectangle getImageBounds() {
    return new Rectangle(imageBounds);
  }

  /**
   * Cuts the tile's pixels out of the source image.
   */
  public IRasterTile createTile(IImageRepresentation sourceImage) {
    return new RasterTile(envelope, sourceImage.getCroppedInstance(imageBounds));
  }
}
