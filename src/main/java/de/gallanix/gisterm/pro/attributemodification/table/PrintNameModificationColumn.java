/*
 * Editable string column for a row's display name. It reads through getPrintName, so a row with no
 * override shows the attribute's own print name.
 */
package de.gallanix.gisterm.pro.attributemodification.table;

import de.gallanix.lib.basics.StringUtilities;

import net.gallanix.commons.swing.smarttable.ITableColumnViewSettings;
import net.gallanix.commons.swing.smarttable.columnsettings.StringTableColumnSettings;

public class PrintNameModificationColumn implements ITableModelColumn<ColumnAttributeModificationRow> {

  @Override
  public Class<?> getColumnClass() {
    return String.class;
  }

  @Override
  public String getColumnName() {
    return "angezeigter Name";
  }

  @Override
  public Object getValue(ColumnAttributeModificationRow rowValue) {
    return rowValue.getPrintName();
  }

  @Override
  public ITableColumnViewSettings<?> getViewSetting() {
    return new StringTableColumnSettings();
  }

  @Override
  public boolean isEditableFor(ColumnAttributeModificationRow rowValue) {
    return true;
  }

  @Override
  public void setValue(Object aValue, ColumnAttributeModificationRow rowValue) {
    String stringValue = (String) aValue;
    // Blank or whitespace-only input such as "  " becomes null, which clears the override so the
    // row falls back to the attribute's print name.
    rowValue.setPrintName(StringUtilities.isNullOrTrimmedEmpty(stringValue) ? null : stringValue);
  }

}
