/*
 * Stores a class count, a value range and a partition type, and computes the interval boundaries
 * only when getIntervalPartitioning is called, by passing them to the partition type. The number
 * format for interval names can be replaced after construction.
 */
package de.gallanix.cadenza.classification.builder.options;

import java.text.DecimalFormat;

/**
 * Splits a value range into a number of intervals as the partition type says.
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
    // Counts of zero or below are rejected here. Min and max are not checked, and a range with max
    // not above min later yields just the boundaries {min, max}.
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

  @Override
  public double[] getIntervalPartitioning()
  {
    // Returns a new array on each call; e.g. EQUIDISTANT with 4 classes over 0 to 10 gives 0, 2.5,
    // 5, 7.5, 10.
    return partitionType.createIntervalPartitioning(min, max, classCount);
  }
}
