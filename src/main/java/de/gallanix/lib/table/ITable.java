package de.gallanix.lib.table;

/**
 * Read access to a table of values.
 */
public interface ITable
{
  int getRowCount();

  int getColumnCount();

  Object getValueAt(int rowIndex, int columnIndex);
}
