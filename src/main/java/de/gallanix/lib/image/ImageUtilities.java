package de.gallanix.lib.image;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Helpers to create, convert and inspect images.
 */
public final class ImageUtilities
{
  /** Fully transparent color. */
  public static final Color TRANSPARENT_COLOR = new Color(0, 0, 0, 0);

  private ImageUtilities()
  {
  }

  /** @return a new image of the size, with an alpha channel if transparent (then fully transparent) */
  public static BufferedImage createBufferedImage(final Dimension size, final boolean transparent)
  {
    return new BufferedImage(size.width, size.height,
        transparent ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
  }

  /** @return a transparent image of 1 x 1 pixel (for places where an image must exist) */
  public static BufferedImage createEmptyBufferedImage()
  {
    return createBufferedImage(new Dimension(1, 1), true);
  }

  /** @return the icon painted into a new transparent image of its size */
  public static BufferedImage createImage(final Icon icon)
  {
    final BufferedImage image = createBufferedImage(
        new Dimension(Math.max(1, icon.getIconWidth()), Math.max(1, icon.getIconHeight())), true);
    final Graphics2D graphics = image.createGraphics();
    icon.paintIcon(null, graphics, 0, 0);
    graphics.dispose();
    return image;
  }

  /** @return the image itself if it is a BufferedImage, else a copy drawn into one */
  public static BufferedImage asBufferedImage(final Image image)
  {
    if (image instanceof BufferedImage)
    {
      return (BufferedImage) image;
    }
    final Image loaded = new ImageIcon(image).getImage();
    final BufferedImage result = createBufferedImage(
        new Dimension(Math.max(1, loaded.getWidth(null)), Math.max(1, loaded.getHeight(null))), true);
    final Graphics2D graphics = result.createGraphics();
    graphics.drawImage(loaded, 0, 0, null);
    graphics.dispose();
    return result;
  }

  public static void fillImage(final BufferedImage image, final Color color)
  {
    final Graphics2D graphics = image.createGraphics();
    graphics.setComposite(AlphaComposite.Src);
    graphics.setColor(color);
    graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
    graphics.dispose();
  }

  /** Makes every pixel of the image fully transparent. */
  public static void clearTransparentImage(final BufferedImage image)
  {
    fillImage(image, TRANSPARENT_COLOR);
  }

  public static boolean isCompleteTransparentPixelRgbValue(final int argb)
  {
    return (argb >>> 24) == 0;
  }

  /** @return whether all pixels that are not fully transparent have one and the same color */
  public static boolean isMonochrome(final BufferedImage image)
  {
    Integer color = null;
    for (int y = 0; y < image.getHeight(); y++)
    {
      for (int x = 0; x < image.getWidth(); x++)
      {
        final int argb = image.getRGB(x, y);
        if (isCompleteTransparentPixelRgbValue(argb))
        {
          continue;
        }
        if (color == null)
        {
          color = Integer.valueOf(argb);
        }
        else if (color.intValue() != argb)
        {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * @return a copy in two colors: pixels darker than middle gray get the foreground color, the
   *         others the background color; transparency is kept
   */
  public static BufferedImage createMonochromeImageWithColors(final BufferedImage image, final Color foreground,
      final Color background)
  {
    final BufferedImage result = createBufferedImage(new Dimension(image.getWidth(), image.getHeight()), true);
    for (int y = 0; y < image.getHeight(); y++)
    {
      for (int x = 0; x < image.getWidth(); x++)
      {
        final int argb = image.getRGB(x, y);
        final int gray = (((argb >> 16) & 0xff) + ((argb >> 8) & 0xff) + (argb & 0xff)) / 3;
        final int rgb = (gray < 128 ? foreground : background).getRGB() & 0xffffff;
        result.setRGB(x, y, (argb & 0xff000000) | rgb);
      }
    }
    return result;
  }

  /** @return the image without the columns at its right side that are all in the background color */
  public static BufferedImage getRightCroppedImage(final BufferedImage image, final Color backgroundColor)
  {
    final int background = backgroundColor.getRGB();
    int width = image.getWidth();
    while (width > 1 && isColumnOf(image, width - 1, background))
    {
      width--;
    }
    return image.getSubimage(0, 0, width, image.getHeight());
  }

  private static boolean isColumnOf(final BufferedImage image, final int x, final int argb)
  {
    for (int y = 0; y < image.getHeight(); y++)
    {
      if (image.getRGB(x, y) != argb)
      {
        return false;
      }
    }
    return true;
  }
}
