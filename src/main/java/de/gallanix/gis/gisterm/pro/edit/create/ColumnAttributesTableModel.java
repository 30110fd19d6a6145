/*
 * Shows a list model of column attributes as two editable table columns, type and name. Reads and
 * writes go straight to the list model, and an edit replaces the row's item with a new
 * ColumnAttribute rather than changing the old one.
 */
package de.gallanix.gis.gisterm.pro.edit.create;

import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.lib.attribute.AttributeType;

import net.gallanix.commons.core.list.DefaultListModel;
import net.gallanix.commons.swing.smarttable.AbstractChangeableModelTableModel;

public final class ColumnAttributesTableModel extends
    AbstractChangeableModelTableModel<DefaultListModel<IColumnAttribute>> {

  private final DefaultListModel<IColumnAttribute> listModel;

  public ColumnAttributesTableModel(DefaultListModel<IColumnAttribute> columnModel) {
    super(columnModel);
    this.listModel = columnModel;
  }

  public int getColumnCount() {
    return 2;
  }

  public int getRowCount() {
    return listModel.getItemCount();
  }

  private static IllegalArgumentException createIllegalColumnIndexException(int columnIndex) {
    return new IllegalArgumentException("Illegal column index" + columnIndex);
  }

  @Override
  public String getColumnName(int column) {
    switch (column) {
    case 0:
      return "Typ";
    case 1:
      return "Name";
    default:
      throw createIllegalColumnIndexException(column);
    }
  }

  /**
   * Column 0 gives the attribute type and column 1 the name. The print name is never shown.
   */
  public Object getValueAt(int rowIndex, int columnIndex) {
    switch (columnIndex) {
    case 0:
      return listModel.getItem(rowIndex).getType();
    case 1:
      return listModel.getItem(rowIndex).getName();
    default:
      throw createIllegalColumnIndexException(columnIndex);
    }
  }

  /**
   * Copies name, print name and type from the current item, overrides what the edited column
   * holds, and stores a new item at the same row. For example, item (name "a", print "Label",
   * STRING) edited in column 1 to "b" becomes ("b", "b", STRING), while a type edit keeps "Label".
   * The value must be an AttributeType for column 0 and a String for column 1, or the cast throws
   * ClassCastException.
   */
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    IColumnAttribute oldItem = listModel.getItem(rowIndex);
    String name = oldItem.getName();
    String printName = oldItem.getPrintName();
    AttributeType type = oldItem.getType();
    switch (columnIndex) {
    case 0:
      type = (AttributeType) value;
      break;
    case 1:
      name = (String) value;
      printName = name;
      break;
    default:
      throw createIllegalColumnIndexException(columnIndex);
    }
    listModel.setItem(new ColumnAttribute(name, printName, type), rowIndex);
  }

  /**
   * Every cell can be edited, including the type column.
   */
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return true;
  }

}
