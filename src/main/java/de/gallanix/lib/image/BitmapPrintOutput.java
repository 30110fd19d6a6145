/*
 * Draws into a BufferedImage sized from the screen size and the resolution, then encodes it into
 * the stream in the chosen bitmap format. The image and its graphics are created on first use and
 * never rebuilt. So setScreenSize must come before getGraphics2D, getBufferedImage or
 * makeTransparent, and later size changes do not resize the image.
 */
package de.gallanix.lib.image;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import de.gallanix.lib.io.DisyIOException;

/**
 * Print output into a bitmap image, which is encoded in the chosen file format when written.
 */
public class BitmapPrintOutput extends AbstractPrintOutput
{
  private final ImageFileFormat fileFormat;
  private final OutputStream outputStream;
  private BufferedImage image;
  private Graphics2D graphics;

  public BitmapPrintOutput(final ImageOutputFormatOptions options, final OutputStream outputStream)
  {
    super(options.getResolution());
    this.fileFormat = options.getFileFormat();
    this.outputStream = outputStream;
  }

  public BitmapPrintOutput(final Dimension screenSize, final ImageOutputFormatOptions options,
      final OutputStream outputStream)
  {
    this(options, outputStream);
    setScreenSize(screenSize);
  }

  @Override
  public boolean isBackgroundRectPainted()
  {
    return true;
  }

  @Override
  public Graphics2D getGraphics2D()
  {
    if (graphics == null)
    {
      // Created once and reused, it draws into the same image that writeGraphicsToOutputStream
      // encodes.
      graphics = getBufferedImage().createGraphics();
    }
    return graphics;
  }

  /** @return the image drawn into, created at the output size on first use */
  public BufferedImage getBufferedImage()
  {
    if (image == null)
    {
      // Only JPG gets an RGB image without alpha; every other format gets a fully transparent ARGB
      // image.
      image = ImageUtilities.createBufferedImage(getOutputSize(), fileFormat != ImageFileFormat.JPG);
    }
    return image;
  }

  @Override
  public void makeTransparent()
  {
    // JPG has no alpha channel, so its background is left unchanged.
    if (fileFormat != ImageFileFormat.JPG)
    {
      ImageUtilities.clearTransparentImage(getBufferedImage());
    }
  }

  @Override
  public void writeGraphicsToOutputStream() throws DisyIOException, IOException
  {
    try
    {
      ImageBuilder.encodeImage(getBufferedImage(), fileFormat, outputStream);
    }
    catch (final UnsupportedImageFileFormatException e)
    {
      // Turns the format error into the declared DisyIOException, keeping it as the cause.
      throw new DisyIOException(e);
    }
  }
}
