/*
 * Holds four mutable margin widths with value equality, so two Margins with equal quantities on
 * each side are equal and hash alike.
 */
package de.gallanix.cadenza.report.page;

import de.gallanix.lib.basics.measure.Quantity;

/**
 * Margins of an area.
 */
public class Margins implements IMargins
{
  private Quantity left;
  private Quantity top;
  private Quantity right;
  private Quantity bottom;

  /** Equal margins on all four sides. */
  public Margins(Quantity all)
  {
    // All four sides share the one Quantity object; a setter later replaces only its own side's
    // reference.
    this(all, all, all, all);
  }

  public Margins(Quantity left, Quantity top, Quantity right, Quantity bottom)
  {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  public void setLeft(Quantity left)
  {
    this.left = left;
  }

  @Override
  public Quantity getLeft()
  {
    return left;
  }

  public void setTop(Quantity top)
  {
    this.top = top;
  }

  @Override
  public Quantity getTop()
  {
    return top;
  }

  public void setRight(Quantity right)
  {
    this.right = right;
  }

  @Override
  public Quantity getRight()
  {
    return right;
  }

  public void setBottom(Quantity bottom)
  {
    this.bottom = bottom;
  }

  @Override
  public Quantity getBottom()
  {
    return bottom;
  }

  @Override
  public boolean equals(Object obj)
  {
    // Only Margins and its subclasses can be equal here; another IMargins with the same widths is
    // not.
    if (!(obj instanceof Margins))
    {
      return false;
    }
    Margins other = (Margins) obj;
    return left.equals(other.left) && top.equals(other.top) && right.equals(other.right)
        && bottom.equals(other.bottom);
  }

  @Override
  public int hashCode()
  {
    // Multiplication binds tighter than XOR, so this is left ^ (top*3) ^ (right*7) ^ (bottom*11);
    // e.g. a hash of 1 on every side gives 1^3^7^11 = 14 rather than zero.
    return left.hashCode() ^ top.hashCode() * 3 ^ right.hashCode() * 7 ^ bottom.hashCode() * 11;
  }
}
