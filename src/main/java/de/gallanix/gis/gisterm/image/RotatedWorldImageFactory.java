/*
 * Turns a loaded image whose placement is given by an affine transform into a drawable world
 * image. createWorldImage maps the display's world box into pixel space and crops the image to the
 * visible part. It then scales that crop and applies the raster options. The result goes to a
 * RotatedWorldImageRenderer along with the scale factors and the crop offset, so the bitmap can be
 * drawn back at its place. The tile's location must be a RotatedWorldImageLocation, because it is
 * cast without a check.
 */
package de.gallanix.gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.provider.IImageResourceDescription;

import gis.gisterm.map.primitives.IWorldImage;
import gis.gisterm.map.primitives.WorldImage;

import java.awt.Rectangle;

import net.gallanix.commons.swing.geometry.SmartRectangle;

public final class RotatedWorldImageFactory extends AbstractWorldImageFactory {

  public RotatedWorldImageFactory(
      IImageCreationProperties properties,
      DirectWorldImageTile tile,
      IImageResourceDescription resourceDescription) {
    super(properties, tile, resourceDescription);
  }

  @Override
  protected IWorldImage createWorldImage(IWorldImageRepresentation image) {
    IImageRepresentation imageRepresentation = image.getImageRepresentation();
    RotatedWorldImageLocation location = (RotatedWorldImageLocation) getTile().getWorldLocation();
    Rectangle intersection = calculateVisibleIntersectionBetweenDisplayAndImage(
        imageRepresentation,
        location);
    // Written as negated greater-than tests, so an empty or negative-sized intersection yields
    // null and no world image is built.
    if (!(intersection.getWidth() > 0) || !(intersection.getHeight() > 0)) {
      return null;
    }
    IImageRepresentation croppedInstance = imageRepresentation.getCroppedInstance(intersection);
    // The crop rectangle is mapped through the same pixel-to-world transform, so the scaling
    // targets the world extent of the crop and not of the whole image.
    IWorldBox croppedExtent = WorldBoxUtilities.createWorldBoxFromPixelCoordinates(
        intersection,
        location.getAffineTransformation());
    ScaledImageRespresentation scaledInstance = createScaledImageRepresentation(
        croppedExtent,
        croppedInstance);
    IImageRepresentation finalImageRepresentation = getProperties().getRasterManager()
        .applyRasterOptions(scaledInstance.imageRepresentation);
    // The crop's top-left pixel is passed on because the bitmap starts there. For example, a crop
    // starting at pixel (100, 40) makes the renderer shift the transform by those 100 and 40
    // pixels before drawing.
    return new WorldImage(
        finalImageRepresentation.getAsBufferedImage(),
        getTile().getWorldLocation(),
        new RotatedWorldImageRenderer(
            scaledInstance.xScale,
            scaledInstance.yScale,
            intersection.x,
            intersection.y));
  }

  private Rectangle calculateVisibleIntersectionBetweenDisplayAndImage(
      IImageRepresentation imageRepresentation,
      RotatedWorldImageLocation location) {
    // The display box is taken into pixel space through the inverse transform. Intersecting it
    // with the full image rectangle keeps the crop within the bitmap's bounds.
    SmartRectangle worldboxInImageCoordinates = location.calculateInImageCoordinates(getProperties()
        .getWorldBox());
    SmartRectangle imageRect = new SmartRectangle(
        0,
        0,
        imageRepresentation.getWidth(),
        imageRepresentation.getHeight());
    return imageRect.intersection(worldboxInImageCoordinates);
  }
}
