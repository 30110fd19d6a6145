/*
 * Holds a point as two Quantity lengths that may use any units. plus and minus work coordinate by
 * coordinate through Quantity.plus and Quantity.minus, so the result keeps this position's units.
 * Equality goes through Quantity.equals, which compares the lengths in meters.
 */
package de.gallanix.lib.basics.measure;

import java.io.Serializable;

/**
 * An immutable position on a page: x and y as lengths.
 */
public final class PhysicalPosition implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final Quantity x;
  private final Quantity y;

  public PhysicalPosition(final Quantity x, final Quantity y)
  {
    this.x = x;
    this.y = y;
  }

  public PhysicalPosition(final double x, final double y, final Unit unit)
  {
    this(new Quantity(x, unit), new Quantity(y, unit));
  }

  public Quantity getX()
  {
    return x;
  }

  public Quantity getY()
  {
    return y;
  }

  public PhysicalPosition plus(final PhysicalPosition other)
  {
    // Units may differ: (1 cm, 2 cm) plus (5 mm, 0 mm) gives (1.5 cm, 2.0 cm).
    return new PhysicalPosition(x.plus(other.x), y.plus(other.y));
  }

  public PhysicalPosition minus(final PhysicalPosition other)
  {
    return new PhysicalPosition(x.minus(other.x), y.minus(other.y));
  }

  @Override
  public boolean equals(final Object obj)
  {
    return obj instanceof PhysicalPosition && x.equals(((PhysicalPosition) obj).x)
        && y.equals(((PhysicalPosition) obj).y);
  }

  @Override
  public int hashCode()
  {
    // Consistent with equals, since each Quantity hash comes from its value in meters.
    return 31 * x.hashCode() + y.hashCode();
  }

  public String toString(final Unit unit)
  {
    return "(" + x.toString(unit) + ", " + y.toString(unit) + ")";
  }

  @Override
  public String toString()
  {
    return "(" + x + ", " + y + ")";
  }
}
