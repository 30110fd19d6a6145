package net.gallanix.commons.swing.smarttable.actions;

import java.awt.Component;

import net.gallanix.commons.swing.smarttable.SmartTable;

/**
 * "Remove" action for the selected row; the row at the same place is selected afterwards.
 */
public abstract class RemoveRowTableActionFactory extends AbstractRowTableActionFactory
{
  public RemoveRowTableActionFactory()
  {
    super("Entfernen", null); //$NON-NLS-1$
  }

  /** Removes the row of the given model index; returns whether it was removed. */
  protected abstract boolean performRemove(Component parentComponent, int rowIndex);

  @Override
  protected boolean isEnabled(final SmartTable table, final int selectedRow)
  {
    return selectedRow >= 0;
  }

  @Override
  protected int perform(final SmartTable table, final Component parentComponent, final int selectedRow)
  {
    if (!performRemove(parentComponent, toModel(table, selectedRow)))
    {
      return -2;
    }
    return Math.min(selectedRow, table.getTable().getRowCount() - 1);
  }
}
