package de.gallanix.tools.imaging;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

import de.gallanix.tools.imaging.colormodel.ColorLookupTableModificationModel;
import de.gallanix.tools.imaging.transparency.TransparencyProperties;

/**
 * An image in memory. Operations return new instances and leave this one unchanged.
 */
public interface IImageRepresentation
{
  int getWidth();

  int getHeight();

  Dimension getSize();

  ColorModel getColorModel();

  BufferedImage getAsBufferedImage();

  /** The part of the image inside the rectangle (in pixels). */
  IImageRepresentation getCroppedInstance(Rectangle rectangle);

  IImageRepresentation getScaledInstance(double scale);

  IImageRepresentation getScaledInstance(double scaleX, double scaleY);

  /** Applies the modified palette colors; needs an image with a color palette. */
  IImageRepresentation getTransformedInstance(ColorLookupTableModificationModel modification) throws InvalidImageOperationException;

  /** Makes the whole image translucent; 0 leaves it opaque, 1 makes it invisible. */
  IImageRepresentation getTranslucentInstance(double transparency) throws InvalidImageOperationException;

  /** Makes the color or palette index given by the properties transparent. */
  IImageRepresentation getTransparentInstance(TransparencyProperties transparency) throws InvalidImageOperationException;
}
