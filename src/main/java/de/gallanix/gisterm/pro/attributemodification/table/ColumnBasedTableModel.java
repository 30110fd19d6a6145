/*
 * Adapts a list of row objects and a list of column strategies to a Swing TableModel. Each cell
 * call picks the column by index and delegates to it with the row at that index, so value, edit
 * permission, class, name and view setting all come from ITableModelColumn. Both lists are held by
 * reference, not copied.
 */
package de.gallanix.gisterm.pro.attributemodification.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.smarttable.ITableColumnViewSettings;

public class ColumnBasedTableModel<R> extends AbstractTableModel implements IViewConfiguredTableModel {

  private final List<ITableModelColumn<R>> columns;
  private final List<R> rowValues;

  public ColumnBasedTableModel(List<R> rowList, List<ITableModelColumn<R>> columns) {
    super();
    // Rejects null entries in either list up front; a null list itself already fails at toArray.
    Ensure.ensureArgumentArrayContentsNotNull(rowList.toArray());
    Ensure.ensureArgumentArrayContentsNotNull(columns.toArray());
    this.rowValues = rowList;
    this.columns = columns;
  }

  @Override
  public int getColumnCount() {
    return columns.size();
  }

  @Override
  public int getRowCount() {
    return rowValues.size();
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    ITableModelColumn<R> column = columns.get(columnIndex);
    R rowValue = rowValues.get(rowIndex);
    return column.getValue(rowValue);
  }

  @Override
  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    ITableModelColumn<R> column = columns.get(columnIndex);
    R rowValue = rowValues.get(rowIndex);
    // The column writes straight into the row object, so the change persists in the caller's row
    // list.
    column.setValue(aValue, rowValue);
  }

  @Override
  public Class<?> getColumnClass(int columnIndex) {
    ITableModelColumn<R> column = columns.get(columnIndex);
    return column.getColumnClass();
  }

  @Override
  public String getColumnName(int column) {
    ITableModelColumn<R> columnObject = columns.get(column);
    return columnObject.getColumnName();
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    ITableModelColumn<R> column = columns.get(columnIndex);
    R rowValue = rowValues.get(rowIndex);
    return column.isEditableFor(rowValue);
  }

  /**
   * Builds one view setting per column in column order, so entry i matches model column i.
   */
  @Override
  public ITableColumnViewSettings[] getColumnViewSettings() {
    List<ITableColumnViewSettings> queryColumnViewSettings = new ArrayList<ITableColumnViewSettings>();
    for (ITableModelColumn<R> column : columns) {
      queryColumnViewSettings.add(column.getViewSetting());
    }
    return queryColumnViewSettings
        .toArray(new ITableColumnViewSettings[queryColumnViewSettings.size()]);
  }

}
