/*
 * Shows a fixed list of delegate rows. Each view row index is looked up in rowIndices before the
 * call reaches the delegate. The base class uses the same mapping to pass delegate updates on.
 */
package de.gallanix.lib.common.model.table;

import javax.swing.table.TableModel;

/**
 * Table model that shows the given rows of another model, in the given order.
 */
public class TableModelRowIndicesAdapter extends DelegatingTableModel implements IRowMapper
{
  private static final long serialVersionUID = 1L;

  private final int[] rowIndices;

  public TableModelRowIndicesAdapter(final TableModel delegate, final int[] rowIndices)
  {
    super(delegate);
    // The copy keeps later changes to the caller's array from changing the view.
    this.rowIndices = rowIndices.clone();
  }

  @Override
  public int getRowIndexInAnchor(final int rowIndex)
  {
    // E.g. with {4, 0}, view row 0 is delegate row 4. Indices may repeat or leave rows out.
    return rowIndices[rowIndex];
  }

  @Override
  public int getRowCount()
  {
    return rowIndices.length;
  }

  @Override
  public boolean isCellEditable(final int rowIndex, final int columnIndex)
  {
    return getDelegate().isCellEditable(rowIndices[rowIndex], columnIndex);
  }

  @Override
  public Object getValueAt(final int rowIndex, final int columnIndex)
  {
    return getDelegate().getValueAt(rowIndices[rowIndex], columnIndex);
  }

  @Override
  public void setValueAt(final Object value, final int rowIndex, final int columnIndex)
  {
    getDelegate().setValueAt(value, rowIndices[rowIndex], columnIndex);
  }
}
