/*
 * Keeps a list of one-column grid panels and adds each component to the newest one. On create it
 * places all of them side by side in a grid with one column per panel, each aligned to the top.
 */
package net.gallanix.commons.swing.layout;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import net.gallanix.commons.swing.layout.grid.GridAlignment;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.IGridDialogLayoutData;

/**
 * Builds a panel of columns placed side by side; components go one below the other into the
 * current column until {@link #breakColumn()} starts the next one.
 */
public class ColumnBasedPanelBuilder implements IColumnContainer
{
  private final List<JPanel> columns = new ArrayList<JPanel>();

  public ColumnBasedPanelBuilder()
  {
    // Starts the first column, so add works before any call to breakColumn.
    breakColumn();
  }

  @Override
  public void add(final Component component, final IGridDialogLayoutData layoutData)
  {
    // Components always go into the last column; earlier columns can no longer receive components.
    columns.get(columns.size() - 1).add(component, layoutData);
  }

  public void add(final Component component)
  {
    add(component, GridDialogLayoutData.FILL_HORIZONTAL);
  }

  public void breakColumn()
  {
    final JPanel column = new JPanel(new GridDialogLayout(1, false));
    // Transparent, so the background of the enclosing panel shows through.
    column.setOpaque(false);
    columns.add(column);
  }

  public JPanel create()
  {
    // A column started by breakColumn without components still takes up a grid column.
    final JPanel panel = new JPanel(new GridDialogLayout(columns.size(), false));
    panel.setOpaque(false);
    for (final JPanel column : columns)
    {
      final GridDialogLayoutData data = new GridDialogLayoutData(GridDialogLayoutData.FILL_BOTH);
      // Columns fill their width but sit at the top at their own preferred height, so shorter
      // columns do not stretch to the tallest.
      data.setVerticalAlignment(GridAlignment.BEGINNING);
      panel.add(column, data);
    }
    return panel;
  }
}
