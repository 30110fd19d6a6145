/*
 * Copies renderer, editor, header renderer, width and resizability from each settings entry onto
 * the table column with the same index. It walks only as many columns as both the settings array
 * and the column model have.
 */
package net.gallanix.commons.swing.smarttable;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Applies column view settings to the columns of a table.
 */
public final class TableColumnConfigurator
{
  private TableColumnConfigurator()
  {
  }

  public static void configureTableColumns(final JTable table, final ITableColumnViewSettings<?>[] settings)
  {
    final TableColumnModel columnModel = table.getColumnModel();
    for (int i = 0; i < settings.length && i < columnModel.getColumnCount(); i++)
    {
      final TableColumn column = columnModel.getColumn(i);
      final ITableColumnViewSettings<?> setting = settings[i];
      if (setting.getRenderer() != null)
      {
        // A null renderer, editor or header renderer leaves the table's default in place.
        column.setCellRenderer(setting.getRenderer());
      }
      if (setting.getEditor() != null)
      {
        column.setCellEditor(setting.getEditor());
      }
      if (setting.getHeaderRenderer() != null)
      {
        column.setHeaderRenderer(setting.getHeaderRenderer());
      }
      // A width below 1 keeps the default width. A positive width on a non-resizable column also
      // fixes the minimum and maximum, e.g. 60 gives a column that is exactly 60 pixels wide.
      if (setting.getPreferredWidth() > 0)
      {
        column.setPreferredWidth(setting.getPreferredWidth());
        if (!setting.isResizable())
        {
          column.setMinWidth(setting.getPreferredWidth());
          column.setMaxWidth(setting.getPreferredWidth());
        }
      }
      column.setResizable(setting.isResizable());
    }
  }
}
