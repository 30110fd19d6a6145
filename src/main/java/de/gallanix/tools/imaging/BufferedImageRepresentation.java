/*
 * Wraps one BufferedImage and derives new representations from it by cropping, scaling, replacing
 * palette colors, making the whole image translucent, or making one color or palette index
 * transparent. When an operation would change nothing (scale exactly 1, an empty modification,
 * transparency 0 or disabled transparency), it returns this instance itself. Palette operations
 * build a new IndexColorModel and pair it with the existing raster through withColorModel.
 * Pixel-wise operations write a fresh TYPE_INT_ARGB image. Both palette operations call
 * getIndexColorModel first, which turns a missing palette into an InvalidImageOperationException.
 */
package de.gallanix.tools.imaging;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;

import de.gallanix.tools.imaging.colormodel.ColorLookupTableModificationModel;
import de.gallanix.tools.imaging.transparency.TransparencyProperties;
import de.gallanix.tools.imaging.transparency.TransparencyType;

import net.gallanix.commons.core.util.Ensure;

/** An image representation held as a {@link BufferedImage}. */
public class BufferedImageRepresentation implements IImageRepresentation
{
  private final BufferedImage image;

  public BufferedImageRepresentation(BufferedImage image)
  {
    Ensure.ensureArgumentNotNull(image);
    this.image = image;
  }

  @Override
  public int getWidth()
  {
    return image.getWidth();
  }

  @Override
  public int getHeight()
  {
    return image.getHeight();
  }

  @Override
  public Dimension getSize()
  {
    return new Dimension(image.getWidth(), image.getHeight());
  }

  @Override
  public ColorModel getColorModel()
  {
    return image.getColorModel();
  }

  @Override
  public BufferedImage getAsBufferedImage()
  {
    return image;
  }

  @Override
  public IImageRepresentation getCroppedInstance(Rectangle rectangle)
  {
    // Clips the requested rectangle to the image, so a rectangle partly outside is shortened: for
    // a 100×80 image, (90, 70, 20, 20) becomes (90, 70, 10, 10). Only a rectangle with no overlap
    // at all is rejected.
    final Rectangle bounds = rectangle.intersection(new Rectangle(0, 0, image.getWidth(), image.getHeight()));
    Ensure.ensureArgumentFalse("Crop rectangle outside of image: " + rectangle, bounds.isEmpty()); //$NON-NLS-1$
    // getSubimage shares its pixel data with this image, so the crop is a view rather than a copy.
    return new BufferedImageRepresentation(image.getSubimage(bounds.x, bounds.y, bounds.width, bounds.height));
  }

  @Override
  public IImageRepresentation getScaledInstance(double scale)
  {
    return getScaledInstance(scale, scale);
  }

  @Override
  public IImageRepresentation getScaledInstance(double scaleX, double scaleY)
  {
    Ensure.ensureArgumentTrue("Scale must be > 0", scaleX > 0 && scaleY > 0); //$NON-NLS-1$
    // The comparison is exact, so only a factor of exactly 1.0 on both axes skips the work.
    if (scaleX == 1.0 && scaleY == 1.0)
    {
      return this;
    }
    // Rounds to whole pixels and keeps at least one pixel. For a 100×50 image and scale 0.333, the
    // width is round(33.3) = 33 and the height is round(16.65) = 17.
    final int width = Math.max(1, (int) Math.round(image.getWidth() * scaleX));
    final int height = Math.max(1, (int) Math.round(image.getHeight() * scaleY));
    // The transform uses the rounded sizes, not the requested factors, so the result fills exactly
    // width × height; in the example above the factors become 0.33 and 0.34.
    final AffineTransform transform = AffineTransform.getScaleInstance((double) width / image.getWidth(), (double) height / image.getHeight());
    // Nearest neighbour keeps a palette image a palette image.
    final int interpolation = image.getColorModel() instanceof IndexColorModel ? AffineTransformOp.TYPE_NEAREST_NEIGHBOR : AffineTransformOp.TYPE_BILINEAR;
    final AffineTransformOp operation = new AffineTransformOp(transform, interpolation);
    // For a palette image the destination reuses the source palette; otherwise a null color model
    // lets the operation choose a compatible one.
    final BufferedImage target = operation.createCompatibleDestImage(image, image.getColorModel() instanceof IndexColorModel ? image.getColorModel() : null);
    // If the destination created by the operation is not exactly width × height, a second one
    // without the given color model is created instead.
    final BufferedImage scaled = target.getWidth() == width && target.getHeight() == height ? target : operation.createCompatibleDestImage(image, null);
    return new BufferedImageRepresentation(operation.filter(image, scaled));
  }

  /**
   * Returns the palette, or throws with the operation name in the message.
   */
  private IndexColorModel getIndexColorModel(String operation) throws InvalidImageOperationException
  {
    if (!(image.getColorModel() instanceof IndexColorModel))
    {
      throw new InvalidImageOperationException(operation + " needs an image with a color palette"); //$NON-NLS-1$
    }
    return (IndexColorModel) image.getColorModel();
  }

  private BufferedImage withColorModel(IndexColorModel colorModel)
  {
    // The new image uses the same raster, so the pixel indices stay shared and only the colors
    // they map to change.
    return new BufferedImage(colorModel, image.getRaster(), false, null);
  }

  @Override
  public IImageRepresentation getTransformedInstance(ColorLookupTableModificationModel modification) throws InvalidImageOperationException
  {
    // The palette check comes before the empty test, so even an empty modification fails on an
    // image without a palette.
    final IndexColorModel colorModel = getIndexColorModel("Color lookup table modification"); //$NON-NLS-1$
    if (modification.isEmpty())
    {
      return this;
    }
    final int size = colorModel.getMapSize();
    final int[] colors = new int[size];
    colorModel.getRGBs(colors);
    for (final int index : modification.getModifiedColorIndices())
    {
      // Modified indices beyond the palette size are skipped without an error.
      if (index >= 0 && index < size)
      {
        colors[index] = modification.getModifiedColor(index).getRGB();
      }
    }
    // Builds the palette with alpha taken from each entry and no separate transparent index. It
    // keeps the pixel size and transfer type so that the shared raster still fits.
    final IndexColorModel modified = new IndexColorModel(colorModel.getPixelSize(), size, colors, 0, true, -1, colorModel.getTransferType());
    return new BufferedImageRepresentation(withColorModel(modified));
  }

  @Override
  public IImageRepresentation getTranslucentInstance(double transparency) throws InvalidImageOperationException
  {
    Ensure.ensureValueWithin(transparency, 0.0, 1.0);
    if (transparency == 0.0)
    {
      return this;
    }
    // Scales each pixel's existing alpha. With transparency 0.25, an opaque pixel gets round(255 ×
    // 0.75) = 191 and a pixel with alpha 100 gets 75.
    final double opacity = 1.0 - transparency;
    final BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
    for (int y = 0; y < image.getHeight(); y++)
    {
      for (int x = 0; x < image.getWidth(); x++)
      {
        // getRGB returns default ARGB for any image type, so this loop handles palette and RGB
        // images alike.
        final int argb = image.getRGB(x, y);
        final int alpha = (int) Math.round(((argb >>> 24) & 0xff) * opacity);
        result.setRGB(x, y, (alpha << 24) | (argb & 0xffffff));
      }
    }
    return new BufferedImageRepresentation(result);
  }

  @Override
  public IImageRepresentation getTransparentInstance(TransparencyProperties transparency) throws InvalidImageOperationException
  {
    if (!transparency.isEnabled())
    {
      return this;
    }
    if (transparency.getType() == TransparencyType.COLOR_INDEX)
    {
      final IndexColorModel colorModel = getIndexColorModel("Transparent palette index"); //$NON-NLS-1$
      // The index must lie within the palette; the check below rejects any other value.
      final int index = transparency.getColorIndex().intValue();
      final int size = colorModel.getMapSize();
      if (index < 0 || index >= size)
      {
        throw new InvalidImageOperationException("Palette index " + index + " not in image palette"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      final int[] colors = new int[size];
      colorModel.getRGBs(colors);
      // Clears only the alpha byte of that palette entry and keeps its RGB.
      colors[index] = colors[index] & 0xffffff;
      return new BufferedImageRepresentation(withColorModel(new IndexColorModel(colorModel.getPixelSize(), size, colors, 0, true, -1, colorModel.getTransferType())));
    }
    final Color color = transparency.getColor();
    if (color == null)
    {
      throw new InvalidImageOperationException("No transparent color given"); //$NON-NLS-1$
    }
    // The alpha of the given color is ignored; for example, red 0xFFFF0000 becomes 0xFF0000.
    final int rgb = color.getRGB() & 0xffffff;
    final BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
    for (int y = 0; y < image.getHeight(); y++)
    {
      for (int x = 0; x < image.getWidth(); x++)
      {
        final int argb = image.getRGB(x, y);
        // A pixel whose RGB matches is written with alpha 0. Every other pixel keeps its ARGB
        // value, including its own alpha.
        result.setRGB(x, y, (argb & 0xffffff) == rgb ? rgb : argb);
      }
    }
    return new BufferedImageRepresentation(result);
  }
}
