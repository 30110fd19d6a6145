package de.gallanix.lib.basics.measure;

import java.io.Serializable;

/**
 * A unit of length, given by its size in meters.
 */
public final class Unit implements Serializable
{
  private static final long serialVersionUID = 1L;

  private static final double METERS_PER_INCH = 0.0254;

  public static final Unit METER = new Unit("m", 1.0);
  public static final Unit CENTIMETER = new Unit("cm", 0.01);
  public static final Unit MILLIMETER = new Unit("mm", 0.001);
  public static final Unit INCH = new Unit("in", METERS_PER_INCH);
  /** Typographic points, 72 to the inch (also Java2D user space units). */
  public static final Unit POINTS = new Unit("pt", METERS_PER_INCH / 72.0);

  private final String symbol;
  private final double meters;

  private Unit(final String symbol, final double meters)
  {
    this.symbol = symbol;
    this.meters = meters;
  }

  /** @return the unit of one pixel at the given resolution */
  public static Unit createAsPixelsByDpi(final double dpi)
  {
    return new Unit("px@" + dpi + "dpi", METERS_PER_INCH / dpi);
  }

  public String getSymbol()
  {
    return symbol;
  }

  /** @return the factor that converts an amount in this unit into the other unit */
  public double getFactorTo(final Unit other)
  {
    return meters / other.meters;
  }

  @Override
  public boolean equals(final Object obj)
  {
    return obj instanceof Unit && ((Unit) obj).meters == meters;
  }

  @Override
  public int hashCode()
  {
    return Double.valueOf(meters).hashCode();
  }

  @Override
  public String toString()
  {
    return symbol;
  }
}
