package net.gallanix.commons.swing.table;

import net.gallanix.commons.core.list.IListModel;
import net.gallanix.commons.swing.smarttable.AbstractChangeableModelTableModel;

/**
 * Read-only table with a row for each item of a list model; every column shows the item itself
 * (column settings decide how).
 */
public class ListTableModel<T> extends AbstractChangeableModelTableModel<IListModel<T>>
{
  private final String[] columnNames;

  public ListTableModel(final IListModel<T> listModel, final String[] columnNames)
  {
    super(listModel);
    this.columnNames = columnNames.clone();
  }

  @Override
  public int getRowCount()
  {
    return getModel().getItemCount();
  }

  @Override
  public int getColumnCount()
  {
    return columnNames.length;
  }

  @Override
  public String getColumnName(final int column)
  {
    return columnNames[column];
  }

  @Override
  public Object getValueAt(final int rowIndex, final int columnIndex)
  {
    return getModel().getItem(rowIndex);
  }
}
