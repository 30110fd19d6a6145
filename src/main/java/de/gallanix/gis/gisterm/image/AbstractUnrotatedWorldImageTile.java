/*
 * Turns an axis-aligned georeferenced tile into display images for a requested map view.
 * Subclasses supply the full image through getImage. getWorldImageFactory hands out a factory
 * whose createInstance checks visibility, intersects the image extent with the requested world
 * box, crops the matching pixel rectangle, rescales it to the requested pixels per world unit and
 * applies the raster manager's options. A null image or an empty crop along that path yields a
 * null world image instead of an exception.
 */
package de.gallanix.gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.raster.IWorldImageFactory;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.map.primitives.IWorldImage;
import gis.gisterm.map.primitives.WorldImage;

import java.awt.Rectangle;
import java.io.IOException;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractUnrotatedWorldImageTile implements IWorldImageTile {

  private static final Logger logger = Logging.getLogger(AbstractUnrotatedWorldImageTile.class);

  /**
   * Rounds to the nearest whole pixel, so 2.4 gives 2 and 2.5 gives 3; the long from Math.round is
   * then cast to int.
   */
  private static int getPixels(final double worldLength, final double pixelsPerMeter) {
    return (int) Math.round(worldLength * pixelsPerMeter);
  }

  private final IWorldBox worldBox;

  public AbstractUnrotatedWorldImageTile(final IWorldBox worldBox) {
    this.worldBox = worldBox;
  }

  private IImageRepresentation cropImage(final IImageRepresentation imageRepresentation,
      final IWorldBox visibleWorldBox) {
    final int originalWidth = imageRepresentation.getWidth();
    final int originalHeight = imageRepresentation.getHeight();
    final IWorldBox originalWorldBox = worldBox;
    // Resolution comes from the tile's own extent: a 1000 px wide image over 2000 world units
    // gives 0.5 px per unit.
    final double widthPixelsPerMeter = originalWidth / originalWorldBox.getWidth();
    final double heightPixelsPerMeter = originalHeight / originalWorldBox.getHeight();

    final int width = getPixels(visibleWorldBox.getWidth(), widthPixelsPerMeter);
    final int height = getPixels(visibleWorldBox.getHeight(), heightPixelsPerMeter);
    // offset of the visible upper left corner from the image upper left corner
    final int yMin = getPixels(originalWorldBox.getUly() - visibleWorldBox.getUly(),
        heightPixelsPerMeter);
    // At 0.5 px per unit, a visible box starting 200 units right of and 100 units below the tile's
    // upper left corner crops from column 100, row 50.
    final int xMin = getPixels(visibleWorldBox.getUlx() - originalWorldBox.getUlx(),
        widthPixelsPerMeter);
    logger.debug("Crop xMin/yMin:" + xMin + "/" + yMin); //$NON-NLS-1$ //$NON-NLS-2$  
    logger.debug("Crop width/height: " + width + "/" + height); //$NON-NLS-1$ //$NON-NLS-2$
    // A visible strip that rounds to zero pixels in either direction crops nothing, and the caller
    // gets null.
    if (width > 0 && height > 0) {
      return imageRepresentation.getCroppedInstance(new Rectangle(xMin, yMin, width, height));
    }
    return null;
  }

  private final IWorldImageRepresentation getCroppedImage(final IImageCreationProperties properties,
      final IImageRepresentationReader imageReader) throws IOException {

    // Rejects through Ensure a request whose world box does not touch this tile, before any image
    // is read.
    Ensure.ensureTrue("Image must lie within worldbox.", //$NON-NLS-1$
        isVisibleInWorldBox(properties.getWorldBox()));

    final IWorldImageRepresentation image = getImage(imageReader);

    if (image == null) {
      return null;
    }
    final IWorldBox overallBox = image.getLocation().getExtent();
    // Only the part of the image inside the requested box is kept, and this box becomes the extent
    // of the returned image.
    final IWorldBox visibleBox = overallBox.getIntersection(properties.getWorldBox());

    IImageRepresentation imageRepresentation = image.getImageRepresentation();
    Ensure.ensureNotNull(imageRepresentation);

    imageRepresentation = cropImage(imageRepresentation, visibleBox);
    if (imageRepresentation == null) {
      return null;
    }

    final double requiredPixelsPerWorldWidth = properties.getPixelsPerWorldWidth();
    final double requiredPixelsPerWorldHeight = properties.getPixelsPerWorldHeight();
    final double actualPixelsPerWorldWidth = imageRepresentation.getWidth() / visibleBox.getWidth();
    final double actualPixelsPerWorldHeight = imageRepresentation.getHeight()
        / visibleBox.getHeight();

    // Wanted over present resolution: needing 0.25 px per unit from a crop at 0.5 gives a scale of
    // 0.5, halving the image.
    final double scaleX = requiredPixelsPerWorldWidth / actualPixelsPerWorldWidth;
    final double scaleY = requiredPixelsPerWorldHeight / actualPixelsPerWorldHeight;
    imageRepresentation = imageRepresentation.getScaledInstance(scaleX, scaleY);
    // Raster options run after scaling, so they see the final pixel size.
    imageRepresentation = properties.getRasterManager().applyRasterOptions(imageRepresentation);

    return new WorldImageRepresentation(imageRepresentation, visibleBox);
  }

  /**
   * Returns the whole tile image placed at its extent, or null when there is none; getCroppedImage
   * then returns null too.
   */
  protected abstract IWorldImageRepresentation getImage(final IImageRepresentationReader imageReader)
      throws IOException;

  @Override
  public IWorldImageFactory getWorldImageFactory(final IImageCreationProperties properties) {
    // The factory keeps the given properties, so each createInstance call crops and scales for
    // that same view.
    return new IWorldImageFactory() {
      @Override
      public IWorldImage createInstance(final IImageRepresentationReader imageReader)
          throws IOException {
        final IWorldImageRepresentation imageRepresentation = getCroppedImage(properties,
            imageReader);
        // A null crop becomes a null world image; otherwise the pixels become a BufferedImage
        // placed at the visible extent.
        return imageRepresentation == null
            ? null
            : new WorldImage(
                imageRepresentation.getImageRepresentation().getAsBufferedImage(),
                imageRepresentation.getLocation().getExtent());
      }
    };
  }

  @Override
  public boolean isVisibleInWorldBox(final IWorldBox box) {
    // An absent or empty box never shows anything.
    if (box == null || box.isEmpty()) {
      return false;
    }
    // A tile without an extent is never visible.
    return worldBox != null && box.touches(worldBox);
  }

  @Override
  public final IWorldBox getExtent() {
    return worldBox;
  }
}
