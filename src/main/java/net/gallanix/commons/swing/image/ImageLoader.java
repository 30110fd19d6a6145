package net.gallanix.commons.swing.image;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.apache.commons.io.IOUtils;

/**
 * Reads images from streams, completely and without an image cache.
 */
public final class ImageLoader
{
  private ImageLoader()
  {
  }

  /** Reads the whole stream and decodes the image; fails if the data is no readable image. */
  public static Image getImageWithoutCaching(final InputStream inputStream) throws IOException
  {
    final byte[] data = IOUtils.toByteArray(inputStream);
    final Image image = ImageIO.read(new ByteArrayInputStream(data));
    if (image != null)
    {
      return image;
    }
    final ImageIcon icon = new ImageIcon(Toolkit.getDefaultToolkit().createImage(data));
    if (icon.getImageLoadStatus() != MediaTracker.COMPLETE)
    {
      throw new IOException("Unreadable image data"); //$NON-NLS-1$
    }
    return icon.getImage();
  }

  /** Like {@link #getImageWithoutCaching(InputStream)}; the image is held in memory. */
  public static Image getMemoryImageWithoutCaching(final InputStream inputStream) throws IOException
  {
    return getImageWithoutCaching(inputStream);
  }
}
