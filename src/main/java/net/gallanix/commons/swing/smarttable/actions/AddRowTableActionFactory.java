/*
 * Supplies an "add" action that is always enabled while the table is. It hands the work to an
 * addition performer and, on success, selects the last view row.
 */
package net.gallanix.commons.swing.smarttable.actions;

import java.awt.Component;

import net.gallanix.commons.swing.smarttable.SmartTable;

/**
 * "Add" action; the added row, taken to be the last one, is selected.
 */
public class AddRowTableActionFactory extends AbstractRowTableActionFactory
{
  private final IAdditionPerformer performer;

  public AddRowTableActionFactory(final IAdditionPerformer performer)
  {
    super("Hinzufügen", null); //$NON-NLS-1$
    this.performer = performer;
  }

  @Override
  protected boolean isEnabled(final SmartTable table, final int selectedRow)
  {
    return true;
  }

  @Override
  protected int perform(final SmartTable table, final Component parentComponent, final int selectedRow)
  {
    // -2 tells the base class to keep the current selection. After a successful add with 5 rows,
    // view row 4 is selected.
    return performer.performAdd(parentComponent) ? table.getTable().getRowCount() - 1 : -2;
  }
}
