package de.gallanix.lib.image;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Loads images from streams completely, without keeping them in any cache. The stream is closed.
 */
public final class ImageLoader
{
  private ImageLoader()
  {
  }

  /** @throws IOException if the stream cannot be read or holds no image of a known format */
  public static Image getImageWithoutCaching(final InputStream stream) throws IOException
  {
    try (InputStream input = stream)
    {
      final BufferedImage image = ImageIO.read(input);
      if (image == null)
      {
        throw new IOException("No image of a known format");
      }
      return image;
    }
  }

  /** Like getImageWithoutCaching: the image lies completely in memory. */
  public static Image getMemoryImageWithoutCaching(final InputStream stream) throws IOException
  {
    return getImageWithoutCaching(stream);
  }
}
