/*
 * Base factory for direct tiles that turns a tile's source image into a display image.
 * createInstance checks that the requested view touches the tile, reads the whole image through
 * the given reader, pins it to the tile's extent and passes it to the subclass hook
 * createWorldImage. Subclasses can call createScaledImageRepresentation to bring an image to the
 * requested resolution.
 */
package de.gallanix.gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.raster.IWorldImageFactory;
import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;
import de.gallanix.tools.imaging.provider.IImageResourceDescription;

import gis.gisterm.map.primitives.IWorldImage;

import java.io.IOException;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractWorldImageFactory implements IWorldImageFactory {

  /**
   * Bundles a scaled image with the x and y factors that produced it, so a subclass can reuse
   * those factors afterwards.
   */
  protected static class ScaledImageRespresentation {
    public final IImageRepresentation imageRepresentation;
    public final double xScale;
    public final double yScale;

    public ScaledImageRespresentation(final IImageRepresentation imageRepresentation,
        final double xScale, final double yScale) {
      this.imageRepresentation = imageRepresentation;
      this.xScale = xScale;
      this.yScale = yScale;
    }
  }

  private final IImageCreationProperties properties;
  private final DirectWorldImageTile tile;
  private final IImageResourceDescription resourceDescription;

  public AbstractWorldImageFactory(
      final IImageCreationProperties properties,
      final DirectWorldImageTile tile,
      final IImageResourceDescription resourceDescription) {
    this.properties = properties;
    this.tile = tile;
    this.resourceDescription = resourceDescription;
  }

  @Override
  public IWorldImage createInstance(final IImageRepresentationReader imageProvider)
      throws IOException {
    Ensure.ensureTrue("Image must lie within worldbox.", //$NON-NLS-1$
        tile.isVisibleInWorldBox(properties.getWorldBox()));
    return createDisplayImage(imageProvider);
  }

  private final IWorldImage createDisplayImage(final IImageRepresentationReader imageReader)
      throws IOException {
    // The full image is read on every call; nothing is cached here.
    final IImageRepresentation readImage = imageReader.readImage(resourceDescription);
    final IWorldImageRepresentation image = new WorldImageRepresentation(
        readImage, tile.getExtent());

    IImageRepresentation imageRepresentation = image.getImageRepresentation();
    Ensure.ensureNotNull(imageRepresentation);
    return createWorldImage(image);
  }

  /**
   * Receives the unscaled image placed at the tile extent and builds the displayable world image
   * from it.
   */
  protected abstract IWorldImage createWorldImage(final IWorldImageRepresentation image);

  protected final DirectWorldImageTile getTile() {
    return tile;
  }

  protected final IImageCreationProperties getProperties() {
    return properties;
  }

  protected final ScaledImageRespresentation createScaledImageRepresentation(
      final IWorldBox visibleBox,
      final IImageRepresentation imageRepresentation) {

    final double requiredPixelsPerWorldWidth = properties.getPixelsPerWorldWidth();
    final double requiredPixelsPerWorldHeight = properties.getPixelsPerWorldHeight();
    final double actualPixelsPerWorldWidth = imageRepresentation.getWidth() / visibleBox.getWidth();
    final double actualPixelsPerWorldHeight = imageRepresentation.getHeight()
        / visibleBox.getHeight();

    // Each factor is required over actual resolution, but never below one over the pixel count, so
    // size times factor stays at least one. Shrinking a 200 px wide image by 0.001 would give 0.2
    // px, so 0.005 is used instead.
    final double scaleX = Math.max(requiredPixelsPerWorldWidth / actualPixelsPerWorldWidth,
        1.0 / imageRepresentation.getWidth());
    final double scaleY = Math.max(requiredPixelsPerWorldHeight / actualPixelsPerWorldHeight,
        1.0 / imageRepresentation.getHeight());

    // Returned with the clamped factors, not the raw ratios.
    final IImageRepresentation scaledInstance = imageRepresentation.getScaledInstance(scaleX, scaleY);
    return new ScaledImageRespresentation(scaledInstance, scaleX, scaleY);
  }
}
