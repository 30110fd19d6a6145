package net.gallanix.commons.swing.smarttable.actions;

import java.awt.Component;

import net.gallanix.commons.swing.smarttable.SmartTable;

/**
 * "Move down" action for the selected row, which stays selected.
 */
public abstract class MoveRowDownTableActionFactory extends AbstractRowTableActionFactory
{
  public MoveRowDownTableActionFactory()
  {
    super("Nach unten", null); //$NON-NLS-1$
  }

  /** Moves the row of the given model index down; returns whether it was moved. */
  protected abstract boolean performMoveDown(int rowIndex);

  @Override
  protected boolean isEnabled(final SmartTable table, final int selectedRow)
  {
    return selectedRow >= 0 && selectedRow < table.getTable().getRowCount() - 1;
  }

  @Override
  protected int perform(final SmartTable table, final Component parentComponent, final int selectedRow)
  {
    return performMoveDown(toModel(table, selectedRow)) ? selectedRow + 1 : -2;
  }
}
