package net.gallanix.commons.swing.smarttable.actions;

import java.awt.Component;

import net.gallanix.commons.swing.smarttable.SmartTable;

/**
 * "Move up" action for the selected row, which stays selected.
 */
public abstract class MoveRowUpTableActionFactory extends AbstractRowTableActionFactory
{
  public MoveRowUpTableActionFactory()
  {
    super("Nach oben", null); //$NON-NLS-1$
  }

  /** Moves the row of the given model index up; returns whether it was moved. */
  protected abstract boolean performMoveUp(int rowIndex);

  @Override
  protected boolean isEnabled(final SmartTable table, final int selectedRow)
  {
    return selectedRow > 0;
  }

  @Override
  protected int perform(final SmartTable table, final Component parentComponent, final int selectedRow)
  {
    return performMoveUp(toModel(table, selectedRow)) ? selectedRow - 1 : -2;
  }
}
