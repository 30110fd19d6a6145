/*
 * Presents a table model with one extra column placed before all existing columns. That column's
 * values, class and name come from the constructor, and every other request is shifted by one and
 * forwarded to the wrapped model.
 */
package gis.services.officeintegration;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class AddColumnTableModelDecorator extends AbstractTableModel {

  private final TableModel tableModel;
  /**
   * Indexed by row, so it needs at least as many entries as the wrapped model has rows.
   */
  private final Object[] additionalColumn;
  private final Class<?> columnClass;
  private final String columnName;

  public AddColumnTableModelDecorator(TableModel tableModel, Object[] additionalColumn,
      Class<?> columnClass, String columnName) {
    this.tableModel = tableModel;
    this.additionalColumn = additionalColumn;
    this.columnClass = columnClass;
    this.columnName = columnName;
  }

  @Override
  public int getColumnCount() {
    return tableModel.getColumnCount() + 1;
  }

  @Override
  public int getRowCount() {
    return tableModel.getRowCount();
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    // Column 0 reads the array. Other columns map to index minus one, so column 3 reads column 2
    // of the wrapped model.
    if (columnIndex == 0) {
      return additionalColumn[rowIndex];
    }
    return tableModel.getValueAt(rowIndex, columnIndex - 1);
  }

  @Override
  public Class<?> getColumnClass(int columnIndex) {
    if (columnIndex == 0) {
      return columnClass;
    }
    return tableModel.getColumnClass(columnIndex - 1);
  }

  @Override
  public String getColumnName(int columnIndex) {
    if (columnIndex == 0) {
      return columnName;
    }
    return tableModel.getColumnName(columnIndex - 1);
  }

}
