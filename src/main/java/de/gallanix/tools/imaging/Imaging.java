/*
 * Loads and writes images through Java Image I/O, reached through the single instance that
 * getDefault returns. All load methods funnel into create, which turns the null that ImageIO.read
 * returns for unreadable data into an IOException and wraps the image in a
 * BufferedImageRepresentation. getEncoder checks at call time that a writer exists for the format
 * and leaves the actual writing to the encoder it returns.
 */
package de.gallanix.tools.imaging;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.UnsupportedImageFileFormatException;
import de.gallanix.tools.imaging.encoder.IImageEncoder;

import net.gallanix.commons.core.util.Ensure;

/** Loads images into image representations and writes them, using Java Image I/O. */
public final class Imaging
{
  /**
   * The only instance; the private constructor prevents any others.
   */
  private static final Imaging DEFAULT = new Imaging();

  private Imaging()
  {
  }

  public static Imaging getDefault()
  {
    return DEFAULT;
  }

  private static IImageRepresentation create(BufferedImage image, Object source) throws IOException
  {
    if (image == null)
    {
      throw new IOException("Unsupported or unreadable image: " + source); //$NON-NLS-1$
    }
    return new BufferedImageRepresentation(image);
  }

  public IImageRepresentation loadImage(File file) throws IOException
  {
    Ensure.ensureArgumentNotNull(file);
    return create(ImageIO.read(file), file);
  }

  public IImageRepresentation loadImage(URL url) throws IOException
  {
    Ensure.ensureArgumentNotNull(url);
    return create(ImageIO.read(url), url);
  }

  public IImageRepresentation loadImage(byte[] imageData) throws IOException
  {
    Ensure.ensureArgumentNotNull(imageData);
    // Delegates to the stream loader; a byte array stream needs no closing.
    return loadImage(new ByteArrayInputStream(imageData));
  }

  /** Reads the image from the stream; the stream is not closed. */
  public IImageRepresentation loadImage(InputStream stream) throws IOException
  {
    Ensure.ensureArgumentNotNull(stream);
    return create(ImageIO.read(stream), "stream"); //$NON-NLS-1$
  }

  /** An encoder writing the image in the format. */
  public IImageEncoder getEncoder(IImageRepresentation image, ImageFileFormat format) throws UnsupportedImageFileFormatException
  {
    Ensure.ensureArgumentNotNull(image);
    // The writer check uses the Image I/O name of the format, so a format with no writer fails
    // here rather than at encode time.
    final String formatName = format.getImageIoFormatName();
    if (!ImageIO.getImageWritersByFormatName(formatName).hasNext())
    {
      throw new UnsupportedImageFileFormatException("No image writer for " + format); //$NON-NLS-1$
    }
    return new IImageEncoder()
    {
      @Override
      public void encode(OutputStream outputStream) throws IOException
      {
        // The image is fetched when encode runs, so the encoder writes whatever the representation
        // returns at that moment.
        BufferedImage bufferedImage = image.getAsBufferedImage();
        // ImageIO.write returns false when no writer accepts this image type, and that triggers
        // the opaque RGB fallback.
        if (!ImageIO.write(bufferedImage, formatName, outputStream))
        {
          // formats without alpha channel (e.g. JPEG) need an opaque RGB image
          final BufferedImage rgb = new BufferedImage(bufferedImage.getWidth(), bufferedImage.getHeight(), BufferedImage.TYPE_INT_RGB);
          final Graphics2D graphics = rgb.createGraphics();
          // Drawing onto a white background flattens transparent pixels to white.
          graphics.drawImage(bufferedImage, 0, 0, java.awt.Color.WHITE, null);
          graphics.dispose();
          if (!ImageIO.write(rgb, formatName, outputStream))
          {
            // Both the original image and the opaque copy were refused for this format.
            throw new IOException("Image could not be written as " + formatName); //$NON-NLS-1$
          }
        }
      }
    };
  }
}
