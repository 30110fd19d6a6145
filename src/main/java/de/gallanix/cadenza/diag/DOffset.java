/*
 * Immutable pair of displacements, compared by value.
 */
package de.gallanix.cadenza.diag;

/**
 * Displacement of a map chart from its coordinate, in map units.
 */
public final class DOffset
{
  private final double dx;
  private final double dy;

  public DOffset(double dx, double dy)
  {
    this.dx = dx;
    this.dy = dy;
  }

  public double getDx()
  {
    return dx;
  }

  public double getDy()
  {
    return dy;
  }

  @Override
  public boolean equals(Object obj)
  {
    // Compares both components with ==, so two offsets are equal only when dx and dy match
    // exactly.
    return obj instanceof DOffset && dx == ((DOffset) obj).dx && dy == ((DOffset) obj).dy;
  }

  @Override
  public int hashCode()
  {
    // Combines the two Double hash codes with factor 31, so swapping dx and dy usually gives a
    // different hash.
    return Double.valueOf(dx).hashCode() * 31 + Double.valueOf(dy).hashCode();
  }
}
