/*
 * Installs one mouse listener on the table. On each click inside a cell it asks the registered
 * handlers, in the order added, until one returns true. Handlers can be added at any time after
 * construction.
 */
package de.gallanix.lib.gui.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

/**
 * Passes clicks on the cells of a table to its handlers, in the order added, until one handles it.
 */
public class CellClickTrigger
{
  private final List<ICellClickHandler> handlers = new ArrayList<ICellClickHandler>();

  public CellClickTrigger(final JTable table)
  {
    table.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(final MouseEvent event)
      {
        final int row = table.rowAtPoint(event.getPoint());
        final int column = table.columnAtPoint(event.getPoint());
        // A click outside any row or column, such as below the last row, gives -1 and reaches no
        // handler.
        if (row < 0 || column < 0)
        {
          return;
        }
        // Looping over a copy lets a handler add handlers during a click without a
        // ConcurrentModificationException; the new ones are first asked on the next click.
        for (final ICellClickHandler handler : new ArrayList<ICellClickHandler>(handlers))
        {
          if (handler.handleCellClick(table, row, column, event))
          {
            return;
          }
        }
      }
    });
  }

  public void addCellClickHandler(final ICellClickHandler handler)
  {
    handlers.add(handler);
  }

}
