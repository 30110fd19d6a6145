package de.gallanix.lib.common.model.table;

import javax.swing.table.TableModel;

/**
 * Table model whose cells cannot be edited in a table view (the program may still set values).
 */
public class WriteBlockTableModel extends DelegatingTableModel
{
  private static final long serialVersionUID = 1L;

  public WriteBlockTableModel(final TableModel delegate)
  {
    super(delegate);
  }

  @Override
  public boolean isCellEditable(final int rowIndex, final int columnIndex)
  {
    return false;
  }
}
