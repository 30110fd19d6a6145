/*
 * Presents chosen rows of another table model, in the order of the given indices, with the same
 * columns: indices [4, 1] give a two row model showing rows 4 and 1. It listens to the wrapped
 * model only while it has listeners of its own, and answers any change there with a full data
 * changed event.
 */
package de.gallanix.cadenza.core.data.table;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import net.gallanix.commons.core.util.Ensure;

/**
 * Shows some rows of a table model, given by their indices.
 */
public class RowDivisionTableModelWrapper extends AbstractTableModel
{
  private final TableModel tableModel;
  private final int[] rowIndices;
  private final TableModelListener tableModelListener;

  public RowDivisionTableModelWrapper(final TableModel tableModel, final int[] rowIndices)
  {
    Ensure.ensureArgumentNotNull(tableModel);
    Ensure.ensureArgumentNotNull(rowIndices);
    this.tableModel = tableModel;
    // Copied so later changes to the caller's array do not change the rows shown.
    this.rowIndices = rowIndices.clone();
    this.tableModelListener = new TableModelListener()
    {
      public void tableChanged(final TableModelEvent e)
      {
        // The event's rows are not translated; every change in the wrapped model is passed on as a
        // change of all data.
        fireTableDataChanged();
      }
    };
  }

  @Override
  public void addTableModelListener(final TableModelListener l)
  {
    // Compared before and after because adding a null listener leaves the list unchanged; the
    // wrapped model gets our listener only with the first real one.
    final boolean hadNoListeners = getTableModelListeners().length == 0;
    super.addTableModelListener(l);
    if (hadNoListeners && getTableModelListeners().length > 0)
    {
      tableModel.addTableModelListener(tableModelListener);
    }
  }

  @Override
  public void removeTableModelListener(final TableModelListener l)
  {
    super.removeTableModelListener(l);
    // Once the last listener is gone, the wrapper stops listening to the wrapped model.
    if (getTableModelListeners().length == 0)
    {
      tableModel.removeTableModelListener(tableModelListener);
    }
  }

  /** The row of the wrapped model that the row of this model shows. */
  public int getOriginalRowIndex(final int rowIndex)
  {
    return rowIndices[rowIndex];
  }

  public int getRowCount()
  {
    return rowIndices.length;
  }

  public int getColumnCount()
  {
    return tableModel.getColumnCount();
  }

  @Override
  public String getColumnName(final int columnIndex)
  {
    return tableModel.getColumnName(columnIndex);
  }

  @Override
  public Class<?> getColumnClass(final int columnIndex)
  {
    return tableModel.getColumnClass(columnIndex);
  }

  public Object getValueAt(final int rowIndex, final int columnIndex)
  {
    return tableModel.getValueAt(getOriginalRowIndex(rowIndex), columnIndex);
  }
}
