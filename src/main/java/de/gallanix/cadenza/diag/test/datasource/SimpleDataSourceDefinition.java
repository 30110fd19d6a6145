package de.gallanix.cadenza.diag.test.datasource;

import de.gallanix.cadenza.diag.test.datasource.definition.IDataSourceDefinition;

/**
 * A definition of a given size with values from 0 to 100 and unnamed rows and columns; subclasses
 * override what differs.
 */
public class SimpleDataSourceDefinition implements IDataSourceDefinition
{
  private final int rowCount;
  private final int columnCount;

  /** One row and one column. */
  public SimpleDataSourceDefinition()
  {
    this(1, 1);
  }

  public SimpleDataSourceDefinition(int rowCount, int columnCount)
  {
    this.rowCount = rowCount;
    this.columnCount = columnCount;
  }

  @Override
  public int getRowCount()
  {
    return rowCount;
  }

  @Override
  public int getColumnCount()
  {
    return columnCount;
  }

  @Override
  public double getValueMinimum()
  {
    return 0.0;
  }

  @Override
  public double getValueMaximum()
  {
    return 100.0;
  }

  @Override
  public boolean hasMinMaxData()
  {
    return false;
  }

  @Override
  public boolean hasIndexLabels()
  {
    return false;
  }

  @Override
  public boolean hasTopIndexLabels()
  {
    return false;
  }
}
