package de.gallanix.lib.basics.measure;

import java.awt.Dimension;
import java.awt.geom.Dimension2D;
import java.io.Serializable;

/**
 * An immutable size on a page: width and height as lengths.
 */
public final class PhysicalDimension implements Serializable
{
  private static final long serialVersionUID = 1L;

  private static final double TOLERANCE_METERS = 1e-6;

  private final Quantity width;
  private final Quantity height;

  public PhysicalDimension(final Quantity width, final Quantity height)
  {
    this.width = width;
    this.height = height;
  }

  public PhysicalDimension(final double width, final double height, final Unit unit)
  {
    this(new Quantity(width, unit), new Quantity(height, unit));
  }

  /** Size of a pixel area (width and height in dots) at the given resolution. */
  public PhysicalDimension(final Dimension2D dots, final int dpi)
  {
    this(dots.getWidth(), dots.getHeight(), Unit.createAsPixelsByDpi(dpi));
  }

  public Quantity getWidth()
  {
    return width;
  }

  public Quantity getHeight()
  {
    return height;
  }

  /** @return the size with width and height exchanged */
  public PhysicalDimension flipped()
  {
    return new PhysicalDimension(height, width);
  }

  /** @return whether the other size fits into this one */
  public boolean encloses(final PhysicalDimension other)
  {
    return width.compareTo(other.width) >= 0 && height.compareTo(other.height) >= 0;
  }

  /** @return whether both sizes are equal up to a micrometer */
  public boolean meets(final PhysicalDimension other)
  {
    return Math.abs(width.minus(other.width).getAmountIn(Unit.METER)) < TOLERANCE_METERS
        && Math.abs(height.minus(other.height).getAmountIn(Unit.METER)) < TOLERANCE_METERS;
  }

  /** @return the largest size of the given width / height ratio that fits into this size */
  public PhysicalDimension getFitInto(final double widthToHeightRatio)
  {
    final double w = width.getAmount();
    final double h = height.getAmountIn(width.getUnit());
    if (w / h > widthToHeightRatio)
    {
      return new PhysicalDimension(h * widthToHeightRatio, h, width.getUnit());
    }
    return new PhysicalDimension(w, w / widthToHeightRatio, width.getUnit());
  }

  /** @return the largest size with the proportions of the given dimension that fits into this size */
  public PhysicalDimension getFitInto(final Dimension2D proportions)
  {
    return getFitInto(proportions.getWidth() / proportions.getHeight());
  }

  /** @return this size in device dots (pixels) at the given resolution */
  public Dimension getInDots(final int dpi)
  {
    return new Dimension(width.getInDots(dpi), height.getInDots(dpi));
  }

  @Override
  public boolean equals(final Object obj)
  {
    return obj instanceof PhysicalDimension && width.equals(((PhysicalDimension) obj).width)
        && height.equals(((PhysicalDimension) obj).height);
  }

  @Override
  public int hashCode()
  {
    return 31 * width.hashCode() + height.hashCode();
  }

  public String toString(final Unit unit)
  {
    return width.toString(unit) + " x " + height.toString(unit);
  }

  @Override
  public String toString()
  {
    return width + " x " + height;
  }
}
