package de.gallanix.lib.image;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import de.gallanix.lib.io.DisyIOException;
import de.gallanix.tools.imaging.colorspace.ImageColorSpace;

/**
 * Encodes images into files and prints components into print outputs.
 */
public final class ImageBuilder
{
  private ImageBuilder()
  {
  }

  /** Writes the image in the format to the stream (which stays open). */
  public static void encodeImage(final BufferedImage image, final ImageFileFormat format, final OutputStream stream)
      throws UnsupportedImageFileFormatException, IOException
  {
    if (!format.isBitmap())
    {
      throw new UnsupportedImageFileFormatException("No bitmap format: " + format.getName());
    }
    BufferedImage toWrite = image;
    if (format == ImageFileFormat.JPG && image.getColorModel().hasAlpha())
    {
      // JPEG has no alpha channel: the image is drawn onto white
      toWrite = ImageUtilities.createBufferedImage(new Dimension(image.getWidth(), image.getHeight()), false);
      final Graphics2D graphics = toWrite.createGraphics();
      graphics.drawImage(image, 0, 0, Color.WHITE, null);
      graphics.dispose();
    }
    if (!ImageIO.write(toWrite, format.getImageIoFormatName(), stream))
    {
      throw new UnsupportedImageFileFormatException("No image writer for " + format.getName());
    }
    stream.flush();
  }

  /** Like encodeImage(image, format, stream), in the given color space (only RGB can be written). */
  public static void encodeImage(final BufferedImage image, final ImageFileFormat format, final OutputStream stream,
      final ImageColorSpace colorSpace) throws UnsupportedImageFileFormatException, IOException
  {
    if (colorSpace != format.getDefaultColorSpace())
    {
      throw new UnsupportedImageFileFormatException("Color space " + colorSpace + " not supported for "
          + format.getName());
    }
    encodeImage(image, format, stream);
  }

  /**
   * Prints the component into the output, scaled to the output's resolution, on the background
   * color, and writes the output.
   *
   * @param printDummyForEmptyComponent whether a component of no size still gives an image (of one
   *          pixel); otherwise it is an error
   */
  public static void printComponent(final Component component, final IPrintOutput output, final Color backgroundColor,
      final boolean printDummyForEmptyComponent) throws DisyIOException, IOException
  {
    final Dimension size = component.getSize();
    if (size.width <= 0 || size.height <= 0)
    {
      if (!printDummyForEmptyComponent)
      {
        throw new DisyIOException("Component to print has no size: " + component);
      }
      output.setScreenSize(new Dimension(1, 1));
      output.writeGraphicsToOutputStream();
      return;
    }
    output.setScreenSize(size);
    final Graphics2D graphics = output.getGraphics2D();
    final Dimension outputSize = output.getOutputSize();
    if (backgroundColor != null && output.isBackgroundRectPainted())
    {
      graphics.setColor(backgroundColor);
      graphics.fillRect(0, 0, outputSize.width, outputSize.height);
    }
    graphics.scale((double) outputSize.width / size.width, (double) outputSize.height / size.height);
    component.printAll(graphics);
    output.writeGraphicsToOutputStream();
  }
}
