/*
 * Adapts a Swing TableModel to ITabularField by forwarding names, classes, counts and values with
 * the same indices. Nothing is cached, so later changes to the model show in the next call, and
 * indices are passed on unchecked.
 */
package de.gallanix.gis.gisterm.table;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.util.Ensure;

/**
 * Tabular field view of a Swing table model; reads go straight to the model.
 */
public class TableModelTabularField implements ITabularField {

  private final TableModel tableModel;

  public TableModelTabularField(TableModel tableModel) {
    // A null model is rejected here rather than on the first read.
    Ensure.ensureArgumentNotNull(tableModel);
    this.tableModel = tableModel;
  }

  @Override
  public String getColumnName(int col) {
    return tableModel.getColumnName(col);
  }

  @Override
  public Class<? extends Object> getColumnClass(int i) {
    return tableModel.getColumnClass(i);
  }

  @Override
  public int getColumnCount() {
    return tableModel.getColumnCount();
  }

  @Override
  public int getRowCount() {
    return tableModel.getRowCount();
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    return tableModel.getValueAt(rowIndex, columnIndex);
  }
}
