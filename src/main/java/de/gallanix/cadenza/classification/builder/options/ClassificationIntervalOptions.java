package de.gallanix.cadenza.classification.builder.options;

import java.text.DecimalFormat;

/**
 * Splits a value range into a number of intervals, equidistant, with round boundaries or on a
 * logarithmic scale.
 */
public class ClassificationIntervalOptions implements IClassificationIntervalOptions
{
  private final int classCount;
  private final double min;
  private final double max;
  private final IntervalPartitionType partitionType;
  private DecimalFormat decimalFormat = new DecimalFormat("#0.0#"); //$NON-NLS-1$

  public ClassificationIntervalOptions(int classCount, double min, double max)
  {
    this(classCount, min, max, IntervalPartitionType.EQUIDISTANT);
  }

  public ClassificationIntervalOptions(int classCount, double min, double max, IntervalPartitionType partitionType)
  {
    if (classCount < 1)
    {
      throw new IllegalArgumentException("Class count must be positive: " + classCount); //$NON-NLS-1$
    }
    this.classCount = classCount;
    this.min = min;
    this.max = max;
    this.partitionType = partitionType;
  }

  public int getClassCount()
  {
    return classCount;
  }

  public IntervalPartitionType getIntervalPartitionType()
  {
    return partitionType;
  }

  @Override
  public DecimalFormat getDecimalFormat()
  {
    return decimalFormat;
  }

  public void setDecimalFormat(DecimalFormat decimalFormat)
  {
    this.decimalFormat = decimalFormat;
  }

  /** An empty or single valued range gives one interval from min to max. */
  @Override
  public double[] getIntervalPartitioning()
  {
    if (!(max > min) || Double.isInfinite(max - min))
    {
      return new double[] { min, max };
    }
    switch (partitionType)
    {
      case LOGARITHMIC:
        if (min > 0)
        {
          return logarithmic();
        }
        return equidistant(min, (max - min) / classCount, classCount);
      case NICE_EQUIDISTANT:
        return niceEquidistant();
      default:
        double[] bounds = equidistant(min, (max - min) / classCount, classCount);
        bounds[classCount] = max;
        return bounds;
    }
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

  private double[] logarithmic()
  {
    double logMin = Math.log10(min);
    double step = (Math.log10(max) - logMin) / classCount;
    double[] bounds = new double[classCount + 1];
    for (int i = 0; i <= classCount; i++)
    {
      bounds[i] = Math.pow(10, logMin + i * step);
    }
    bounds[0] = min;
    bounds[classCount] = max;
    return bounds;
  }

  /**
   * The step is the smallest of 1, 2 or 5 times a power of ten that covers the range with at most
   * the class count; the boundaries are multiples of the step enclosing min and max.
   */
  private double[] niceEquidistant()
  {
    double magnitude = Math.pow(10, Math.floor(Math.log10((max - min) / classCount)));
    double[] factors = { 1, 2, 5, 10, 20 };
    double step = magnitude;
    for (int i = 0; i < factors.length; i++)
    {
      step = factors[i] * magnitude;
      if (countSteps(step) <= classCount)
      {
        break;
      }
    }
    return equidistant(Math.floor(min / step) * step, step, countSteps(step));
  }

  private int countSteps(double step)
  {
    double start = Math.floor(min / step) * step;
    return Math.max(1, (int) Math.ceil((max - start) / step - 1e-9));
  }
}
