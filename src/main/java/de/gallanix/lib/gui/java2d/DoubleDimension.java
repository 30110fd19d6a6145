/*
 * Holds a mutable width and height as doubles, implementing Dimension2D's getters and setSize, and
 * compares by value against any Dimension2D.
 */
package de.gallanix.lib.gui.java2d;

import java.awt.geom.Dimension2D;
import java.io.Serializable;

/**
 * A Dimension2D with double precision width and height.
 */
public class DoubleDimension extends Dimension2D implements Serializable
{
  private static final long serialVersionUID = 1L;

  private double width;
  private double height;

  public DoubleDimension()
  {
    this(0, 0);
  }

  public DoubleDimension(final double width, final double height)
  {
    this.width = width;
    this.height = height;
  }

  @Override
  public double getWidth()
  {
    return width;
  }

  @Override
  public double getHeight()
  {
    return height;
  }

  @Override
  public void setSize(final double width, final double height)
  {
    this.width = width;
    this.height = height;
  }

  @Override
  public boolean equals(final Object obj)
  {
    // Compares the values with == against any Dimension2D, so a java.awt.Dimension of 3 by 4
    // passes the check against DoubleDimension(3, 4).
    return obj instanceof Dimension2D && ((Dimension2D) obj).getWidth() == width
        && ((Dimension2D) obj).getHeight() == height;
  }

  @Override
  public int hashCode()
  {
    // Mixes the two Double hashes with the factor 31, so 3 by 4 and 4 by 3 normally hash
    // differently.
    return Double.valueOf(width).hashCode() * 31 + Double.valueOf(height).hashCode();
  }

  @Override
  public String toString()
  {
    return "DoubleDimension[" + width + ", " + height + "]";
  }
}
