/*
 * Holds an image and a resolution in final fields; the constructor passes the image to
 * Ensure.ensureArgumentNotNull before storing it, while the resolution is stored without any
 * check.
 */
package de.gallanix.gis.gisterm.gfx.common;

import java.awt.image.BufferedImage;

import net.gallanix.commons.core.util.Ensure;

public final class ImageAndResolution implements IImageAndResolution {

  private final int resolution;
  private final BufferedImage image;

  public ImageAndResolution(BufferedImage image, int resolution) {
    Ensure.ensureArgumentNotNull(image);

    this.resolution = resolution;
    this.image = image;
  }

  @Override
  public int getResolution() {
    return resolution;
  }

  @Override
  public BufferedImage getImage() {
    return image;
  }

}
