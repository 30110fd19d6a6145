package de.gallanix.lib.common.model.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * A copy of the values of one row of a table model; changing it leaves the model unchanged.
 */
public class TableModelRow
{
  private final List<Object> values;

  public TableModelRow(final TableModel tableModel, final int rowIndex)
  {
    values = new ArrayList<Object>(tableModel.getColumnCount());
    for (int column = 0; column < tableModel.getColumnCount(); column++)
    {
      values.add(tableModel.getValueAt(rowIndex, column));
    }
  }

  public Object getValue(final int columnIndex)
  {
    return values.get(columnIndex);
  }

  public void setValue(final int columnIndex, final Object value)
  {
    values.set(columnIndex, value);
  }

  /** @return the values, in column order (the list of this row, not a copy) */
  public List<Object> getValues()
  {
    return values;
  }
}
