package de.gallanix.cadenza.diag.datasource;

/**
 * Base of data sources: rows and columns are named by their number unless overridden.
 */
public abstract class AbstractDDataSource implements DDataSource
{
  @Override
  public Object getRowIndexValue(int rowIndex)
  {
    return String.valueOf(rowIndex + 1);
  }

  @Override
  public Object getColumnIndexValue(int columnIndex)
  {
    return String.valueOf(columnIndex + 1);
  }
}
