/*
 * Editable checkbox column for a row's visibility, shown with the visible icon. It reads
 * isVisible, which falls back to the attribute's own visibility when no override is set.
 */
package de.gallanix.gisterm.pro.attributemodification.table;

import de.gallanix.gisterm.pro.GisTermProIconResources;

import net.gallanix.commons.swing.smarttable.ITableColumnViewSettings;
import net.gallanix.commons.swing.smarttable.columnsettings.CheckBoxTableColumnSettings;

public class VisibilityModificationColumn implements ITableModelColumn<ColumnAttributeModificationRow> {

  @Override
  public Class<?> getColumnClass() {
    return Boolean.class;
  }

  @Override
  public String getColumnName() {
    return "Sichtbarkeit";
  }

  @Override
  public Object getValue(ColumnAttributeModificationRow rowValue) {
    return rowValue.isVisible();
  }

  @Override
  public ITableColumnViewSettings<?> getViewSetting() {
    return new CheckBoxTableColumnSettings(2, GisTermProIconResources.VISIBLE);
  }

  @Override
  public boolean isEditableFor(ColumnAttributeModificationRow rowValue) {
    return true;
  }

  @Override
  public void setValue(Object aValue, ColumnAttributeModificationRow rowValue) {
    // The cast expects a Boolean from the checkbox editor; passing null returns the override to
    // unset.
    rowValue.setVisible((Boolean) aValue);
  }

}
