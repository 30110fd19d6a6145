package net.gallanix.commons.swing.table;

/**
 * One column of a {@link SmartTableModel}: its name, value type and the values of its rows.
 */
public interface ITableModelColumnSettings<T>
{
  String getColumnName();

  Class<T> getItemClass();

  boolean isCellEditable(int rowIndex);

  T getValueAt(int rowIndex);

  void setValueAt(T value, int rowIndex);
}
