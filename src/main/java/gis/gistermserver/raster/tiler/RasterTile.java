/*
 * Holds a tile whose world corner and extent are fixed at construction; its pixel size is read
 * from the held image on each call, so it matches that image.
 */
package gis.gistermserver.raster.tiler;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.tools.imaging.IImageRepresentation;

public class RasterTile extends AbstractRasterTile {

  private final double worldMinX;
  private final double worldMaxY;
  private final double worldWidth;
  private final double worldHeight;
  private final IImageRepresentation imageRepresentation;

  /**
   * Takes the JTS envelope's min X, max Y, width and height; for example, x 0..200 and y 50..150
   * give corner (0, 150), width 200 and height 100.
   */
  public RasterTile(final Envelope envelope,
                    final IImageRepresentation imageRepresentation) {
    this(envelope.getMinX(), envelope.getMaxY(), envelope.getWidth(), envelope.getHeight(), imageRepresentation);
  }

  public RasterTile(final double worldMinX,
                    final double worldMaxY,
                    final double worldWidth,
                    final double worldHeight,
                    final IImageRepresentation imageRepresentation) {
    this.worldMinX = worldMinX;
    this.worldMaxY = worldMaxY;
    this.imageRepresentation = imageRepresentation;
    this.worldWidth = worldWidth;
    this.worldHeight = worldHeight;

  }

  @Override
  public double getCurrentWorldMinX() {
    return worldMinX;
  }

  @Override
  public double getCurrentWorldMaxY() {
    return worldMaxY;
  }

  /**
   * The pixel size follows whatever cropped image was passed in, such as the quarters that
   * RasterTileSplitter.split creates.
   */
  @Override
  public int getCurrentTilePixelHeight() {
    return getTileImageRepresentation().getHeight();
  }

  @Override
  public int getCurrentTilePixelWidth() {
    return getTileImageRepresentation().getWidth();
  }

  @Override
  public double getCurrentTileWorldWidth() {
    return worldWidth;
  }

  @Override
  public double getCurrentTileWorldHeight() {
    return worldHeight;
  }

  @Override
  public IImageRepresentation getTileImageRepresentation() {
    return imageRepresentation;
  }

}
