package de.gallanix.cadenza.diag.datasource;

/**
 * A table of numbers to be charted; rows and columns are named by their index values.
 */
public interface DDataSource
{
  int getDataRowCount();

  int getDataColumnCount();

  /** @return the value, NaN when the cell is empty */
  double getDataValueAt(int rowIndex, int columnIndex);

  /** @return the name of the row, or null */
  Object getRowIndexValue(int rowIndex);

  /** @return the name of the column, or null */
  Object getColumnIndexValue(int columnIndex);
}
