/*
 * Read-only first column of the attribute table; it shows each row's attribute name as a string
 * and builds a new string view setting on each call.
 */
package de.gallanix.gisterm.pro.attributemodification.table;

import net.gallanix.commons.swing.smarttable.ITableColumnViewSettings;
import net.gallanix.commons.swing.smarttable.columnsettings.StringTableColumnSettings;

public class IdUnmodifableColumn implements ITableModelColumn<ColumnAttributeModificationRow> {

  @Override
  public Class<?> getColumnClass() {
    return String.class;
  }

  @Override
  public String getColumnName() {
    return "Attributname";
  }

  @Override
  public Object getValue(ColumnAttributeModificationRow rowValue) {
    return rowValue.getId();
  }

  @Override
  public ITableColumnViewSettings<?> getViewSetting() {
    return new StringTableColumnSettings();
  }

  /**
   * Because this always returns false, the table has no reason to call setValue, and setValue
   * throws if it is called anyway.
   */
  @Override
  public boolean isEditableFor(ColumnAttributeModificationRow rowValue) {
    return false;
  }

  @Override
  public void setValue(Object aValue, ColumnAttributeModificationRow rowValue) {
    throw new UnsupportedOperationException("Id should not be modified");
  }

}
