/*
 * Shows column values through an object ui renderer. Width, editor and double click behaviour come
 * from the defaults of the base class.
 */
package net.gallanix.commons.swing.smarttable.columnsettings;

import javax.swing.table.TableCellRenderer;

import net.gallanix.commons.swing.ui.IObjectUi;

/**
 * Read-only column showing its values through an object ui.
 */
public class ObjectUiTableColumnSettings<T> extends AbstractTableColumnSettings<T>
{
  private final IObjectUi<T> objectUi;

  public ObjectUiTableColumnSettings(final IObjectUi<T> objectUi)
  {
    this.objectUi = objectUi;
  }

  @Override
  public TableCellRenderer getRenderer()
  {
    return new ObjectUiTableCellRenderer(objectUi);
  }
}
