package de.gallanix.cadenza.classification.builder.options;

/**
 * How a value range is split into intervals. An empty or single valued range always gives one
 * interval from min to max.
 */
public enum IntervalPartitionType
{
  /** Intervals of equal width from the minimum to the maximum. */
  EQUIDISTANT
  {
    @Override
    double[] partition(double min, double max, int count)
    {
      double[] bounds = equidistant(min, (max - min) / count, count);
      bounds[count] = max;
      return bounds;
    }
  },
  /**
   * Intervals of equal width, a round number (1, 2, 2.5 or 5 times a power of ten) giving the count
   * nearest to the requested one; the boundaries are multiples of the width enclosing min and max.
   */
  NICE_EQUIDISTANT
  {
    @Override
    double[] partition(double min, double max, int count)
    {
      double magnitude = Math.pow(10, Math.floor(Math.log10((max - min) / count)));
      double[] factors = { 1, 2, 2.5, 5, 10, 20 };
      double step = magnitude;
      int bestDistance = Integer.MAX_VALUE;
      for (double factor : factors)
      {
        int distance = Math.abs(countSteps(min, max, factor * magnitude) - count);
        if (distance < bestDistance)
        {
          bestDistance = distance;
          step = factor * magnitude;
        }
      }
      return equidistant(Math.floor(min / step) * step, step, countSteps(min, max, step));
    }
  },
  /** Intervals of equal width on a logarithmic scale; equidistant unless the minimum is positive. */
  LOGARITHMIC
  {
    @Override
    double[] partition(double min, double max, int count)
    {
      if (min <= 0)
      {
        return EQUIDISTANT.partition(min, max, count);
      }
      double logMin = Math.log10(min);
      double step = (Math.log10(max) - logMin) / count;
      double[] bounds = new double[count + 1];
      for (int i = 0; i <= count; i++)
      {
        bounds[i] = Math.pow(10, logMin + i * step);
      }
      bounds[0] = min;
      bounds[count] = max;
      return bounds;
    }
  };

  abstract double[] partition(double min, double max, int count);

  /**
   * @return the ascending interval boundaries; n boundaries give n - 1 intervals
   * @throws IllegalArgumentException when the count is not positive
   */
  public double[] createIntervalPartitioning(double min, double max, int count)
  {
    if (count < 1)
    {
      throw new IllegalArgumentException("Class count must be positive: " + count); //$NON-NLS-1$
    }
    if (!(max > min) || Double.isInfinite(max - min))
    {
      return new double[] { min, max };
    }
    return partition(min, max, count);
  }

  private static double[] equidistant(double start, double step, int count)
  {
    double[] bounds = new double[count + 1];
    for (int i = 0; i <= count; i++)
    {
      bounds[i] = start + i * step;
    }
    return bounds;
  }

  private static int countSteps(double min, double max, double step)
  {
    double start = Math.floor(min / step) * step;
    return Math.max(1, (int) Math.ceil((max - start) / step - 1e-9));
  }
}
