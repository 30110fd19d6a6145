package net.gallanix.commons.swing.smarttable;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * How a table column shows and edits its values of type T.
 */
public interface ITableColumnViewSettings<T>
{
  /** Editor, or null for the table's default. */
  TableCellEditor getEditor();

  /** Renderer, or null for the table's default. */
  TableCellRenderer getRenderer();

  /** Preferred width in pixels, or a value below 1 for the default. */
  int getPreferredWidth();

  boolean isResizable();

  IObjectSelectionStrategy getDoubleClickBehaviour();

  /** Renderer of the column header, or null for the default one. */
  default TableCellRenderer getHeaderRenderer()
  {
    return null;
  }
}
