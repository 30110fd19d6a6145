package de.gallanix.gis.gisterm.table;

import net.gallanix.commons.core.util.Ensure;

/**
 * Tabular field over column names and a row-major value array. The arrays are kept, not copied.
 */
public class ObjectArrayTabularField implements ITabularField {

  private final String[] columnNames;
  private final Object[][] values;

  public ObjectArrayTabularField(String[] columnNames, Object[][] values) {
    Ensure.ensureArgumentNotNull(columnNames);
    Ensure.ensureArgumentNotNull(values);
    this.columnNames = columnNames;
    this.values = values;
  }

  @Override
  public String getColumnName(int col) {
    return columnNames[col];
  }

  /**
   * The class of the first non-null value of the column, Object if all values are null.
   */
  @Override
  public Class<? extends Object> getColumnClass(int i) {
    for (Object[] row : values) {
      if (row[i] != null) {
        return row[i].getClass();
      }
    }
    return Object.class;
  }

  @Override
  public int getColumnCount() {
    return columnNames.length;
  }

  @Override
  public int getRowCount() {
    return values.length;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    return values[rowIndex][columnIndex];
  }
}
