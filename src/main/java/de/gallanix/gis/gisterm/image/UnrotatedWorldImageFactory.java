/*
 * Turns a loaded image with an axis-aligned extent into a world image clipped to the display.
 * createWorldImage intersects the image extent with the display's world box. It converts that
 * visible box into a pixel rectangle using the tile extent's pixels per world unit, then crops,
 * scales and applies the raster options. The final image is placed directly at the visible box, so
 * no custom renderer is attached.
 */
package de.gallanix.gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.provider.IImageResourceDescription;

import gis.gisterm.map.primitives.IWorldImage;
import gis.gisterm.map.primitives.WorldImage;

import java.awt.Rectangle;

public class UnrotatedWorldImageFactory extends AbstractWorldImageFactory {

  private static final Logger logger = Logging.getLogger(UnrotatedWorldImageFactory.class);

  public UnrotatedWorldImageFactory(
      IImageCreationProperties properties,
      DirectWorldImageTile tile,
      IImageResourceDescription resourceDescription) {
    super(properties, tile, resourceDescription);
  }

  @Override
  protected IWorldImage createWorldImage(IWorldImageRepresentation image) {
    // The visible box serves twice: as the region to crop and as the world placement of the final
    // image.
    IWorldBox visibleBox = getVisibleBox(image);
    final IImageRepresentation imageRepresentation = image.getImageRepresentation();
    final IImageRepresentation croppedImageRepresentation = cropUnrotatedImage(imageRepresentation, visibleBox);

    // Nothing of the image is visible, or the rounded crop has no pixels; the caller gets null
    // instead of an image.
    if (croppedImageRepresentation == null) {
      return null;
    }

    IImageRepresentation croppedAndScaledImageRepresentation = createScaledImageRepresentation(
        visibleBox, croppedImageRepresentation).imageRepresentation;
    croppedAndScaledImageRepresentation = getProperties().getRasterManager().applyRasterOptions(
        croppedAndScaledImageRepresentation);
    return new WorldImage(croppedAndScaledImageRepresentation.getAsBufferedImage(), visibleBox);
  }

  private IWorldBox getVisibleBox(IWorldImageRepresentation image) {
    IWorldBox overallBox = image.getLocation().getExtent();
    return overallBox.getIntersection(getProperties().getWorldBox());
  }

  /**
   * Returns <code>null</code> if the visible box does not contain anything of the image.
   */
  private IImageRepresentation cropUnrotatedImage(IImageRepresentation imageRepresentation,
      IWorldBox visibleWorldBox) {
    int originalWidth = imageRepresentation.getWidth();
    int originalHeight = imageRepresentation.getHeight();

    IWorldBox originalWorldBox = getTile().getExtent();
    // Pixels per world unit along each axis; for example, 1000 pixels across a 500-unit-wide
    // extent give 2.
    double widthPixelsPerMeter = originalWidth / originalWorldBox.getWidth();
    double heightPixelsPerMeter = originalHeight / originalWorldBox.getHeight();

    final int width = getPixels(visibleWorldBox.getWidth(), widthPixelsPerMeter);
    final int height = getPixels(visibleWorldBox.getHeight(), heightPixelsPerMeter);
    // Pixel rows count down from the top edge while world y grows upward, hence tile top minus
    // visible top. For example, a tile top of 1000, a visible top of 900 and 2 pixels per unit
    // give yMin 200.
    final int yMin = getPixels(originalWorldBox.getUly() - visibleWorldBox.getUly(),
        heightPixelsPerMeter);
    final int xMin = getPixels(visibleWorldBox.getUlx() - originalWorldBox.getUlx(),
        widthPixelsPerMeter);
    logger.debug("Crop xMin/yMin:" + xMin + "/" + yMin);
    logger.debug("Crop width/height: " + width + "/" + height);
    // Rounding can shrink a very thin visible strip to zero pixels; that case falls through to
    // null.
    if (width > 0 && height > 0) {
      final Rectangle cropRect = new Rectangle(xMin, yMin, width, height);
      return imageRepresentation.getCroppedInstance(cropRect);
    }
    return null;
  }

  private static int getPixels(double worldLength, double pixelsPerMeter) {
    // Rounds to the nearest pixel, with halves going up, so 2.5 becomes 3 and 2.4 becomes 2.
    return (int) Math.round(worldLength * pixelsPerMeter);
  }
}
