/*
 * Describes an immutable page rectangle by its upper left position and its size, both made of
 * Quantity lengths. The edges are derived by adding width or height to the position with Quantity
 * arithmetic, with y growing downwards. getInDots converts each of the four values to pixels at a
 * given resolution. Equality and hashing combine those of the position and the size.
 */
package de.gallanix.lib.basics.measure;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * An immutable rectangle on a page: its upper left position and its size.
 */
public final class PhysicalArea implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final PhysicalPosition position;
  private final PhysicalDimension size;

  public PhysicalArea(final PhysicalPosition position, final PhysicalDimension size)
  {
    this.position = position;
    this.size = size;
  }

  public PhysicalArea(final Rectangle2D rectangle, final Unit unit)
  {
    // The rectangle's numbers are taken as amounts in the given unit. For example, (10, 20, 100,
    // 50) in millimetres becomes position 10 mm, 20 mm and size 100 mm x 50 mm.
    this(new PhysicalPosition(rectangle.getX(), rectangle.getY(), unit),
        new PhysicalDimension(rectangle.getWidth(), rectangle.getHeight(), unit));
  }

  public PhysicalPosition getPosition()
  {
    return position;
  }

  public PhysicalDimension getSize()
  {
    return size;
  }

  public Quantity getX()
  {
    return position.getX();
  }

  public Quantity getY()
  {
    return position.getY();
  }

  public Quantity getWidth()
  {
    return size.getWidth();
  }

  public Quantity getHeight()
  {
    return size.getHeight();
  }

  public Quantity getLeftX()
  {
    return getX();
  }

  public Quantity getRightX()
  {
    return getX().plus(getWidth());
  }

  /** @return the top edge (page y grows downwards) */
  public Quantity getUpperY()
  {
    return getY();
  }

  public Quantity getLowerY()
  {
    // The lower edge is y plus height, e.g. 20 mm + 50 mm = 70 mm for the example above.
    return getY().plus(getHeight());
  }

  public PhysicalPosition getUpperRightCorner()
  {
    return new PhysicalPosition(getRightX(), getUpperY());
  }

  /** @return this area in device dots (pixels) at the given resolution */
  public Rectangle2D getInDots(final int dpi)
  {
    // Each of the four quantities is converted to dots on its own, so the right edge in dots is
    // not computed from the area directly.
    return new Rectangle2D.Double(getX().getInDots(dpi), getY().getInDots(dpi), getWidth().getInDots(dpi),
        getHeight().getInDots(dpi));
  }

  @Override
  public boolean equals(final Object obj)
  {
    return obj instanceof PhysicalArea && position.equals(((PhysicalArea) obj).position)
        && size.equals(((PhysicalArea) obj).size);
  }

  @Override
  public int hashCode()
  {
    // Equal areas have equal positions and sizes, so this sum of 31 times the position hash and
    // the size hash matches equals.
    return 31 * position.hashCode() + size.hashCode();
  }

  public String toString(final Unit unit)
  {
    return position.toString(unit) + " " + size.toString(unit);
  }

  @Override
  public String toString()
  {
    return position + " " + size;
  }
}
