/*
 * Holds the immutable settings a random test data source is generated from: row and column counts,
 * a value range and two label flags. Every constructor ends in the six-argument one, and the
 * shorter ones fill in a range of 0 to 100 or no labels. Values are stored as given without
 * checks.
 */
package de.gallanix.cadenza.diag.test.datasource;

import de.gallanix.cadenza.diag.test.datasource.definition.IDataSourceDefinition;

/**
 * How random test data are made: size, value range and whether rows and columns are named.
 */
public class RandomizationProperties
{
  private static final double DEFAULT_MINIMUM = 0.0;
  private static final double DEFAULT_MAXIMUM = 100.0;

  private final int rowCount;
  private final int columnCount;
  private final double valueMinimum;
  private final double valueMaximum;
  private final boolean indexLabels;
  private final boolean topIndexLabels;

  public RandomizationProperties(IDataSourceDefinition definition)
  {
    // The definition's minimum and maximum are used only when hasMinMaxData is true. Otherwise the
    // range falls back to 0 and 100, even if the definition returns other values.
    this(definition.getRowCount(), definition.getColumnCount(), definition.hasMinMaxData() ? definition
        .getValueMinimum() : DEFAULT_MINIMUM, definition.hasMinMaxData() ? definition.getValueMaximum()
        : DEFAULT_MAXIMUM, definition.hasIndexLabels(), definition.hasTopIndexLabels());
  }

  /** Values from 0 to 100. */
  public RandomizationProperties(int rowCount, int columnCount, boolean labels)
  {
    // The single flag sets both row and column labels.
    this(rowCount, columnCount, DEFAULT_MINIMUM, DEFAULT_MAXIMUM, labels, labels);
  }

  /** Unnamed rows and columns. */
  public RandomizationProperties(int rowCount, int columnCount, double valueMinimum, double valueMaximum)
  {
    this(rowCount, columnCount, valueMinimum, valueMaximum, false, false);
  }

  public RandomizationProperties(int rowCount, int columnCount, double valueMinimum, double valueMaximum,
      boolean indexLabels, boolean topIndexLabels)
  {
    this.rowCount = rowCount;
    this.columnCount = columnCount;
    this.valueMinimum = valueMinimum;
    this.valueMaximum = valueMaximum;
    this.indexLabels = indexLabels;
    this.topIndexLabels = topIndexLabels;
  }

  public int getRowCount()
  {
    return rowCount;
  }

  public int getColumnCount()
  {
    return columnCount;
  }

  public double getValueMinimum()
  {
    return valueMinimum;
  }

  public double getValueMaximum()
  {
    return valueMaximum;
  }

  public boolean hasIndexLabels()
  {
    return indexLabels;
  }

  public boolean hasTopIndexLabels()
  {
    return topIndexLabels;
  }
}
