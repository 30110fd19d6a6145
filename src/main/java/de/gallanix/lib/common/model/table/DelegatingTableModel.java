package de.gallanix.lib.common.model.table;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Table model that passes everything on to another one, and its change events back.
 */
public class DelegatingTableModel extends AbstractTableModel
{
  private static final long serialVersionUID = 1L;

  private final TableModel delegate;

  public DelegatingTableModel(final TableModel delegate)
  {
    this.delegate = delegate;
    delegate.addTableModelListener(e -> {
      // A subclass that maps rows and shows fewer than the delegate (the mapping models keep the
      // delegate's order) passes row updates on in its own rows, and inserts and deletes as a
      // change of all rows.
      if (!(this instanceof IRowMapper) || getRowCount() == delegate.getRowCount()
          || e.getFirstRow() == TableModelEvent.HEADER_ROW || e.getLastRow() == Integer.MAX_VALUE)
      {
        fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
      }
      else if (e.getType() != TableModelEvent.UPDATE)
      {
        fireTableDataChanged();
      }
      else
      {
        for (int row = 0, rowCount = getRowCount(); row < rowCount; row++)
        {
          final int anchorRow = ((IRowMapper) this).getRowIndexInAnchor(row);
          if (anchorRow >= e.getFirstRow() && anchorRow <= e.getLastRow())
          {
            fireTableChanged(new TableModelEvent(this, row, row, e.getColumn()));
          }
        }
      }
    });
  }

  protected TableModel getDelegate()
  {
    return delegate;
  }

  @Override
  public int getRowCount()
  {
    return delegate.getRowCount();
  }

  @Override
  public int getColumnCount()
  {
    return delegate.getColumnCount();
  }

  @Override
  public String getColumnName(final int columnIndex)
  {
    return delegate.getColumnName(columnIndex);
  }

  @Override
  public Class<?> getColumnClass(final int columnIndex)
  {
    return delegate.getColumnClass(columnIndex);
  }

  @Override
  public boolean isCellEditable(final int rowIndex, final int columnIndex)
  {
    return delegate.isCellEditable(rowIndex, columnIndex);
  }

  @Override
  public Object getValueAt(final int rowIndex, final int columnIndex)
  {
    return delegate.getValueAt(rowIndex, columnIndex);
  }

  @Override
  public void setValueAt(final Object value, final int rowIndex, final int columnIndex)
  {
    delegate.setValueAt(value, rowIndex, columnIndex);
  }
}
