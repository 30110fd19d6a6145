package de.gallanix.lib.tools;

/**
 * Range of numbers from a minimum to a maximum, which grows to include further values.
 */
public class MinMaxRange
{
  private double min;
  private double max;

  public MinMaxRange(final double min, final double max)
  {
    this.min = Math.min(min, max);
    this.max = Math.max(min, max);
  }

  /** @return the range 0 to 0, used where there are no values */
  public static MinMaxRange createDefaultRange()
  {
    return new MinMaxRange(0.0, 0.0);
  }

  public double getMin()
  {
    return min;
  }

  public double getMax()
  {
    return max;
  }

  public void setMin(final double min)
  {
    this.min = min;
  }

  public void setMax(final double max)
  {
    this.max = max;
  }

  /** Widens the range so it includes the value. */
  public void include(final double value)
  {
    min = Math.min(min, value);
    max = Math.max(max, value);
  }

  public boolean contains(final double value)
  {
    return value >= min && value <= max;
  }

  @Override
  public String toString()
  {
    return "[" + min + ", " + max + "]";
  }
}
