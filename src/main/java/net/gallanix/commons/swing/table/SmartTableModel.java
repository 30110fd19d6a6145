/*
 * Builds a Swing table model from an array of per-column settings, handing the name, value class,
 * editability and cell values of each column index to the setting at that index, while subclasses
 * supply the row count. One listener is registered on every given model, and any change fires a
 * full table data change on the event dispatch thread.
 */
package net.gallanix.commons.swing.table;

import javax.swing.table.AbstractTableModel;

import net.gallanix.commons.core.model.IChangeableModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.util.GuiUtilities;

/**
 * Table model made of column settings; the table is refreshed whenever one of the given models
 * changes. Subclasses tell the number of rows.
 */
public abstract class SmartTableModel extends AbstractTableModel
{
  private final ITableModelColumnSettings<?>[] columns;

  public SmartTableModel(final ITableModelColumnSettings<?>[] columns, final IChangeableModel[] models)
  {
    // The array is cloned, so later changes to the caller's array do not alter the columns.
    this.columns = columns.clone();
    final IChangeListener listener = new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        // Change notifications may come from any thread, but table events must reach the table on
        // the event dispatch thread, so the refresh runs there, at once if already on it.
        GuiUtilities.invokeLaterIfNecessary(new Runnable()
        {
          @Override
          public void run()
          {
            fireTableDataChanged();
          }
        });
      }
    };
    for (final IChangeableModel model : models)
    {
      model.addChangeListener(listener);
    }
  }

  @Override
  public int getColumnCount()
  {
    return columns.length;
  }

  @Override
  public String getColumnName(final int column)
  {
    return columns[column].getColumnName();
  }

  @Override
  public Class<?> getColumnClass(final int columnIndex)
  {
    return columns[columnIndex].getItemClass();
  }

  @Override
  public boolean isCellEditable(final int rowIndex, final int columnIndex)
  {
    return columns[columnIndex].isCellEditable(rowIndex);
  }

  @Override
  public Object getValueAt(final int rowIndex, final int columnIndex)
  {
    return columns[columnIndex].getValueAt(rowIndex);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void setValueAt(final Object value, final int rowIndex, final int columnIndex)
  {
    final ITableModelColumnSettings<Object> column = (ITableModelColumnSettings<Object>) columns[columnIndex];
    // The cast checks the edited value against the column's item class, so a value of the wrong
    // type fails with a ClassCastException before it reaches the column.
    column.setValueAt(column.getItemClass().cast(value), rowIndex);
    fireTableCellUpdated(rowIndex, columnIndex);
  }
}
