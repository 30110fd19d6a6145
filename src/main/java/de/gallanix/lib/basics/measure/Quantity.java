/*
 * Stores an amount with its unit and converts between units through Unit.getFactorTo. Arithmetic
 * returns new quantities in this quantity's unit. Comparison, equality and hashing all work on the
 * value in meters, so 1 cm and 10 mm are equal.
 */
package de.gallanix.lib.basics.measure;

import java.io.Serializable;

/**
 * An immutable length: an amount in a unit.
 */
public final class Quantity implements Comparable<Quantity>, Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Equal to a zero length in any unit, since equality compares meters.
   */
  public static final Quantity ZERO = new Quantity(0.0, Unit.CENTIMETER);

  private final double amount;
  private final Unit unit;

  public Quantity(final double amount, final Unit unit)
  {
    if (unit == null)
    {
      throw new IllegalArgumentException("unit must not be null");
    }
    this.amount = amount;
    this.unit = unit;
  }

  public static Quantity cm(final double amount)
  {
    return new Quantity(amount, Unit.CENTIMETER);
  }

  public static Quantity min(final Quantity first, final Quantity second)
  {
    // On a tie the first argument is returned.
    return first.compareTo(second) <= 0 ? first : second;
  }

  public double getAmount()
  {
    return amount;
  }

  public Unit getUnit()
  {
    return unit;
  }

  public double getAmountIn(final Unit targetUnit)
  {
    // E.g. 2.54 cm in inches: 2.54 * (0.01 / 0.0254) = 1.0.
    return amount * unit.getFactorTo(targetUnit);
  }

  public Quantity convertedTo(final Unit targetUnit)
  {
    return new Quantity(getAmountIn(targetUnit), targetUnit);
  }

  public Quantity plus(final Quantity other)
  {
    // The other length is converted into this unit first: 1 cm plus 5 mm gives 1 + 5 * 0.1 = 1.5
    // cm.
    return new Quantity(amount + other.getAmountIn(unit), unit);
  }

  public Quantity minus(final Quantity other)
  {
    return new Quantity(amount - other.getAmountIn(unit), unit);
  }

  public Quantity times(final double factor)
  {
    return new Quantity(amount * factor, unit);
  }

  public Quantity dividedBy(final double divisor)
  {
    return new Quantity(amount / divisor, unit);
  }

  /** @return whether this length is less than or (up to a micrometer) equal to the other */
  public boolean lessOrMeets(final Quantity other)
  {
    // Both sides are compared in meters, so the 1e-6 tolerance is one micrometer whatever the
    // units.
    return getAmountIn(Unit.METER) <= other.getAmountIn(Unit.METER) + 1e-6;
  }

  /** @return this length with the amount rounded to the given number of decimal places */
  public Quantity roundedTo(final int decimalPlaces)
  {
    final double factor = Math.pow(10, decimalPlaces);
    // E.g. 1.23456 to two places: round(123.456) = 123, and 123 divided by 100 gives 1.23.
    // Negative places round to tens and beyond: 123 with -1 gives 120.
    return new Quantity(Math.round(amount * factor) / factor, unit);
  }

  public boolean isPositive()
  {
    return amount > 0;
  }

  /** @return this length in device dots (pixels) at the given resolution, rounded */
  public int getInDots(final int dpi)
  {
    // E.g. 1 cm at 300 dpi: 0.3937 in * 300 = 118.1, rounded to 118.
    return (int) Math.round(getAmountIn(Unit.INCH) * dpi);
  }

  @Override
  public int compareTo(final Quantity other)
  {
    return Double.compare(getAmountIn(Unit.METER), other.getAmountIn(Unit.METER));
  }

  @Override
  public boolean equals(final Object obj)
  {
    return obj instanceof Quantity && compareTo((Quantity) obj) == 0;
  }

  @Override
  public int hashCode()
  {
    return Double.valueOf(getAmountIn(Unit.METER)).hashCode();
  }

  public String toString(final Unit targetUnit)
  {
    return getAmountIn(targetUnit) + " " + targetUnit;
  }

  @Override
  public String toString()
  {
    return amount + " " + unit;
  }
}
