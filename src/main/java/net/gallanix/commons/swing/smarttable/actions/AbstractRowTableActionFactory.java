package net.gallanix.commons.swing.smarttable.actions;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.smarttable.SmartTable;

/**
 * Action factory whose actions are enabled depending on the selected row and are updated whenever
 * the selection, the rows or the enabled state of the table change.
 */
public abstract class AbstractRowTableActionFactory implements ITableActionFactory
{
  private final String name;
  private final Icon icon;

  protected AbstractRowTableActionFactory(final String name, final Icon icon)
  {
    this.name = name;
    this.icon = icon;
  }

  /** Whether the action can work with the given selected view row (-1 for none). */
  protected abstract boolean isEnabled(SmartTable table, int selectedRow);

  /** Does the work; returns the view row to select afterwards, or -2 to keep the selection. */
  protected abstract int perform(SmartTable table, Component parentComponent, int selectedRow);

  @Override
  public Action createAction(final SmartTable table)
  {
    final SmartAction action = new SmartAction(name, icon)
    {
      @Override
      protected void execute(final Component parentComponent)
      {
        table.stopEditing();
        final int newRow = perform(table, parentComponent, table.getTable().getSelectedRow());
        if (newRow >= 0 && newRow < table.getTable().getRowCount())
        {
          table.getTable().getSelectionModel().setSelectionInterval(newRow, newRow);
          table.getTable().scrollRectToVisible(table.getTable().getCellRect(newRow, 0, true));
        }
      }
    };
    if (icon != null)
    {
      action.setToolTipText(name);
    }
    final Runnable update = new Runnable()
    {
      @Override
      public void run()
      {
        action.setEnabled(table.isEnabled() && isEnabled(table, table.getTable().getSelectedRow()));
      }
    };
    table.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener()
    {
      @Override
      public void valueChanged(final ListSelectionEvent e)
      {
        update.run();
      }
    });
    table.getTable().getModel().addTableModelListener(new TableModelListener()
    {
      @Override
      public void tableChanged(final TableModelEvent e)
      {
        update.run();
      }
    });
    table.getTable().addPropertyChangeListener("enabled", e -> update.run()); //$NON-NLS-1$
    update.run();
    return action;
  }

  protected static int toModel(final SmartTable table, final int viewRow)
  {
    return table.getTable().convertRowIndexToModel(viewRow);
  }
}
