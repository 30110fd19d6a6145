package de.gallanix.lib.tools;

/**
 * Helpers for numbers and arrays of numbers.
 */
public final class NumberUtilities
{
  private NumberUtilities()
  {
  }

  public static double min(final double[] values)
  {
    double min = Double.POSITIVE_INFINITY;
    for (final double value : values)
    {
      min = Math.min(min, value);
    }
    return min;
  }

  public static double max(final double[] values)
  {
    double max = Double.NEGATIVE_INFINITY;
    for (final double value : values)
    {
      max = Math.max(max, value);
    }
    return max;
  }

  /** @return the numbers from start (inclusive) to end (exclusive), ascending */
  public static int[] createAscendingIntArray(final int start, final int end)
  {
    final int[] array = new int[Math.max(0, end - start)];
    for (int i = 0; i < array.length; i++)
    {
      array[i] = start + i;
    }
    return array;
  }

  /** @return the value rounded to the number of significant digits, e.g. 123456 to 3 gives 123000 */
  public static double roundToSignificantDigits(final double value, final int digits)
  {
    if (value == 0 || Double.isNaN(value) || Double.isInfinite(value))
    {
      return value;
    }
    final double magnitude = Math.pow(10, digits - (int) Math.ceil(Math.log10(Math.abs(value))));
    return Math.round(value * magnitude) / magnitude;
  }
}
