/*
 * Holds the interval choices in final fields. ClassificationBuilderDialogPage builds one from its
 * current controls in createIntervalSettings, and when it is given one as initial settings it
 * restores the class count and partition type from it.
 */
package de.gallanix.cadenza.classification.pro.builder;

import de.gallanix.cadenza.classification.builder.options.IntervalCalculationType;
import de.gallanix.cadenza.classification.builder.options.IntervalPartitionType;
import de.gallanix.cadenza.classification.pro.builder.options.IClassificationIntervalPanelSettings;
import de.gallanix.lib.tools.MinMaxRange;

import java.text.DecimalFormat;

/**
 * Interval settings of the classification builder: class count, range, format, partition and
 * calculation type and step size.
 */
public class ClassificationIntervalPanelSettings implements IClassificationIntervalPanelSettings
{
  /**
   * Not checked here; when the page reads it back, it raises values below 1 to 1.
   */
  private final int classCount;
  /**
   * Null when no attribute was selected, in which case the page also stores a step size of 0.
   */
  private final MinMaxRange range;
  private final DecimalFormat decimalFormat;
  private final IntervalPartitionType partitionType;
  private final IntervalCalculationType calculationType;
  /**
   * As set by the page, this is the range width divided by the class count, e.g. 0 to 10 with 4
   * classes gives 2.5. The page records ClassCount as the calculation type.
   */
  private final double stepSize;

  public ClassificationIntervalPanelSettings(int classCount, MinMaxRange range, DecimalFormat decimalFormat,
      IntervalPartitionType partitionType, IntervalCalculationType calculationType, double stepSize)
  {
    this.classCount = classCount;
    this.range = range;
    this.decimalFormat = decimalFormat;
    this.partitionType = partitionType;
    this.calculationType = calculationType;
    this.stepSize = stepSize;
  }

  public int getClassCount()
  {
    return classCount;
  }

  public MinMaxRange getRange()
  {
    return range;
  }

  @Override
  public DecimalFormat getDecimalFormat()
  {
    return decimalFormat;
  }

  public IntervalPartitionType getIntervalPartitionType()
  {
    return partitionType;
  }

  public IntervalCalculationType getIntervalCalculationType()
  {
    return calculationType;
  }

  public double getStepSize()
  {
    return stepSize;
  }
}
