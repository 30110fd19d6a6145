/*
 * Maps view rows to delegate rows by checking every delegate row against the filter list on each
 * call. Row count, cell access and edits therefore reflect the filters' current state. The base
 * class's listener uses getRowIndexInAnchor to pass delegate updates on in view rows.
 */
package de.gallanix.lib.common.model.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

import de.gallanix.lib.common.model.table.filter.ITableFilter;

/**
 * Shows the rows of another table model that all active filters accept; filters are asked anew on
 * each access, so changing a filter shows at once.
 */
public class FilterTableModel extends DelegatingTableModel implements IRowMapper
{
  private static final long serialVersionUID = 1L;

  private final List<ITableFilter> filters = new ArrayList<ITableFilter>();

  public FilterTableModel(final TableModel delegate)
  {
    super(delegate);
  }

  public void addFilter(final ITableFilter filter)
  {
    filters.add(filter);
    // Views are told that all rows may have changed, since a new filter can hide any of them.
    fireTableDataChanged();
  }

  private List<Integer> getAcceptedRows()
  {
    final List<Integer> rows = new ArrayList<Integer>();
    for (int row = 0; row < getDelegate().getRowCount(); row++)
    {
      if (isAccepted(row))
      {
        rows.add(Integer.valueOf(row));
      }
    }
    return rows;
  }

  private boolean isAccepted(final int row)
  {
    for (final ITableFilter filter : filters)
    {
      // Inactive filters are skipped, so with no active filter every row is accepted.
      if (filter.isActive() && !filter.accept(getDelegate(), row))
      {
        return false;
      }
    }
    return true;
  }

  @Override
  public int getRowIndexInAnchor(final int rowIndex)
  {
    // E.g. if only delegate rows 1 and 3 are accepted, view row 1 maps to 3. A row index past the
    // accepted count makes List.get throw IndexOutOfBoundsException.
    return getAcceptedRows().get(rowIndex).intValue();
  }

  @Override
  public int getRowCount()
  {
    return getAcceptedRows().size();
  }

  @Override
  public Object getValueAt(final int rowIndex, final int columnIndex)
  {
    return getDelegate().getValueAt(getRowIndexInAnchor(rowIndex), columnIndex);
  }

  @Override
  public void setValueAt(final Object value, final int rowIndex, final int columnIndex)
  {
    getDelegate().setValueAt(value, getRowIndexInAnchor(rowIndex), columnIndex);
  }

  @Override
  public boolean isCellEditable(final int rowIndex, final int columnIndex)
  {
    return getDelegate().isCellEditable(getRowIndexInAnchor(rowIndex), columnIndex);
  }
}
