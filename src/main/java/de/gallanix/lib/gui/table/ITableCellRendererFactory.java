package de.gallanix.lib.gui.table;

import javax.swing.table.TableCellRenderer;

/**
 * Makes the renderers of the columns of a table, based on the renderer they would have otherwise.
 */
public interface ITableCellRendererFactory
{
  TableCellRenderer createCellRenderer(TableCellRenderer renderer, int columnIndex);
}
