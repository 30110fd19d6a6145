/*
 * Builds a single-selection JTable over a given table model and applies the column view settings
 * to its columns. It puts the table in a scroll pane with a column of action buttons to its east.
 * Each added action factory yields one action and one button. Double clicks on a cell of an
 * enabled table go to the double click behaviour of that cell's model column. Disabling ends a
 * running edit first, then switches off the table, the scroll pane and every added action.
 */
package net.gallanix.commons.swing.smarttable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import net.gallanix.commons.swing.component.IComponentContainer;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;
import net.gallanix.commons.swing.smarttable.actions.ITableActionFactory;
import net.gallanix.commons.swing.util.IEnableableComponentContainer;

/**
 * Table in a scroll pane whose columns are configured by view settings, with buttons for row
 * actions beside it; double clicks go to the double click behaviour of the column.
 */
public class SmartTable implements IComponentContainer, IEnableableComponentContainer
{
  private final JTable table;
  private final JPanel content;
  private final JPanel buttonPanel;
  private final List<Action> actions = new ArrayList<Action>();
  private final ITableColumnViewSettings<?>[] columnSettings;
  private final JScrollPane scrollPane;

  public SmartTable(final TableModel tableModel, final ITableColumnViewSettings<?>[] columnSettings)
  {
    this.columnSettings = columnSettings.clone();
    table = new JTable(tableModel);
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Makes the table end a running edit when the focus leaves it, so a typed value is not left
    // pending when another control is used.
    table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE); //$NON-NLS-1$
    table.setFillsViewportHeight(true);
    TableColumnConfigurator.configureTableColumns(table, columnSettings);
    table.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(final MouseEvent e)
      {
        if (e.getClickCount() != 2 || !table.isEnabled())
        {
          return;
        }
        final int row = table.rowAtPoint(e.getPoint());
        final int column = table.columnAtPoint(e.getPoint());
        // rowAtPoint and columnAtPoint give -1 outside any cell. An example is the empty area
        // below the last row, which belongs to the table because it fills the viewport height.
        if (row >= 0 && column >= 0)
        {
          final int modelColumn = table.convertColumnIndexToModel(column);
          // Settings are looked up by model column, so a moved column keeps its behaviour. Model
          // columns beyond the settings array have no settings and are skipped.
          if (modelColumn < SmartTable.this.columnSettings.length)
          {
            SmartTable.this.columnSettings[modelColumn].getDoubleClickBehaviour().objectSelected(table, row,
                column);
          }
        }
      }
    });
    scrollPane = new JScrollPane(table);
    // The preferred height shows 3 to 8 rows: 0 rows give 3, 5 give 5 and 20 give 8. With a row
    // height of 16 and 8 rows, the height is 8 * 16 + 28 = 156. The width is at least 300.
    final int rows = Math.max(3, Math.min(8, tableModel.getRowCount()));
    scrollPane.setPreferredSize(new Dimension(Math.max(300, table.getPreferredSize().width + 4), rows
        * table.getRowHeight() + 28));
    // One column of buttons with any number of rows. Placing it north in a border layout keeps the
    // buttons at their preferred height.
    buttonPanel = new JPanel(new GridLayout(0, 1, 0, LayoutUtilities.getComponentSpacing()));
    final JPanel eastPanel = new JPanel(new BorderLayout());
    eastPanel.add(buttonPanel, BorderLayout.NORTH);
    content = new JPanel(new BorderLayout(LayoutUtilities.getComponentSpacing(), 0));
    content.add(scrollPane, BorderLayout.CENTER);
    content.add(eastPanel, BorderLayout.EAST);
  }

  public void addActionFactory(final ITableActionFactory factory)
  {
    // Buttons appear top to bottom in the order their factories are added.
    final Action action = factory.createAction(this);
    actions.add(action);
    buttonPanel.add(new JButton(action));
    buttonPanel.revalidate();
  }

  public JTable getTable()
  {
    return table;
  }

  @Override
  public JComponent getContent()
  {
    return content;
  }

  /** Ends a running cell edit, keeping the edited value. */
  public void stopEditing()
  {
    // If the editor refuses to stop, the edit is cancelled and the typed value is dropped, so the
    // table is never left editing.
    if (table.isEditing() && !table.getCellEditor().stopCellEditing())
    {
      table.getCellEditor().cancelCellEditing();
    }
  }

  public void requestFocus()
  {
    table.requestFocusInWindow();
  }

  @Override
  public boolean isEnabled()
  {
    return table.isEnabled();
  }

  @Override
  public void setEnabled(final boolean enabled)
  {
    if (!enabled)
    {
      stopEditing();
    }
    table.setEnabled(enabled);
    scrollPane.setEnabled(enabled);
    if (!enabled)
    {
      // Enabling does not switch actions back on here; row action factories listen to the table's
      // enabled property and recompute their state.
      for (final Action action : actions)
      {
        action.setEnabled(false);
      }
    }
  }

  @Override
  public JComponent[] getComponents()
  {
    return new JComponent[] { table };
  }
}
