/*
 * Describes one table column over rows of type R: its header, class, cell read, edit check, cell
 * write and view setting.
 */
package de.gallanix.gisterm.pro.attributemodification.table;

import net.gallanix.commons.swing.smarttable.ITableColumnViewSettings;

public interface ITableModelColumn<R> {

  String getColumnName();

  Object getValue(R rowValue);

  Class<?> getColumnClass();

  ITableColumnViewSettings<?> getViewSetting();

  boolean isEditableFor(R rowValue);

  void setValue(Object aValue, R rowValue);
}
