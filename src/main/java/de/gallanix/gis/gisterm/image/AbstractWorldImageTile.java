/*
 * Turns a tile's full georeferenced image into a piece clipped to a requested world box and scaled
 * to the requested resolution. Subclasses supply the image and its world box. getCroppedImage
 * intersects the two boxes, crops through ImageTileTransformer, applies the raster manager's
 * options and rescales. It returns null when there is no image or the result would have no pixels.
 * getWorldImageFactory wraps that result as a WorldImage for raster layers.
 */
package de.gallanix.gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.raster.IWorldImageFactory;
import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.image.ImageTileTransformer;
import gis.gisterm.map.primitives.IWorldImage;
import gis.gisterm.map.primitives.WorldImage;

import java.io.IOException;

import net.gallanix.commons.core.util.Ensure;

/**
 * Abstract default implementation mainly with clipping logic.
 */
public abstract class AbstractWorldImageTile implements IWorldImageTile {

  public abstract IWorldImageRepresentation getImage() throws IOException;

  public abstract IWorldBox getWorldBox();

  @Override
  public IWorldBox getExtent() {
    return getWorldBox();
  }

  /**
   * The tile reads its image itself, so the factory leaves the given reader unused.
   */
  @Override
  public IWorldImageFactory getWorldImageFactory(final IImageCreationProperties properties) {
    return new IWorldImageFactory() {
      @Override
      public IWorldImage createInstance(IImageRepresentationReader imageReader) throws IOException {
        IWorldImageRepresentation image = getCroppedImage(properties);
        return image == null
            ? null
            : new WorldImage(image.getImageRepresentation().getAsBufferedImage(), image.getLocation().getExtent());
      }
    };
  }

  /**
   * Precondition: the tile must touch the requested box as tested by isVisibleInWorldBox,
   * otherwise Ensure fails, so callers should check visibility first.
   */
  public final IWorldImageRepresentation getCroppedImage(IImageCreationProperties creationProperties) throws IOException {
    Ensure.ensureTrue("Image must lie within worldbox.", isVisibleInWorldBox(creationProperties.getWorldBox()));
    IWorldImageRepresentation worldImage = getImage();
    if (worldImage == null) {
      return null;
    }
    IWorldBox visibleBox = worldImage.getLocation().getExtent().getIntersection(creationProperties.getWorldBox());
    IImageRepresentation imageRep = buildImage(creationProperties, visibleBox);
    if (imageRep == null) {
      return null;
    }
    return new WorldImageRepresentation(imageRep, visibleBox);
  }

  private final IImageRepresentation buildImage(IImageCreationProperties creationProperties, IWorldBox visibleBox) throws IOException {
    IWorldImageRepresentation worldImage = getImage();
    IImageRepresentation pi = worldImage.getImageRepresentation();
    Ensure.ensureNotNull(pi);
    
    pi = ImageTileTransformer.cropImage(this, visibleBox);
    if (pi == null) {
      return null;
    }
    pi = creationProperties.getRasterManager().applyRasterOptions(pi);
    // resize it
    double widthFactor = worldImage.getImageRepresentation().getWidth() / worldImage.getLocation().getExtent().getWidth();
    double scaleFactor = creationProperties.getPixelsPerWorldWidth() / widthFactor;
    // A crop whose scaled width rounds to zero, for example 1 pixel at factor 0.4, yields null
    // instead of an empty image.
    if (Math.round(pi.getWidth() * scaleFactor) <= 0.0) {
      return null;
    }
    if (Math.round(pi.getHeight() * scaleFactor) * scaleFactor <= 0.0) {
      return null;
    }
    pi = pi.getScaledInstance(scaleFactor);
    return pi;
  }

  /**
   * A null or empty request box, or a tile without a world box, counts as not visible.
   */
  public boolean isVisibleInWorldBox(IWorldBox worldBox) {
    if (worldBox == null || worldBox.isEmpty()) {
      return false;
    }
    return getWorldBox() != null && worldBox.touches(getWorldBox());

  }
}
