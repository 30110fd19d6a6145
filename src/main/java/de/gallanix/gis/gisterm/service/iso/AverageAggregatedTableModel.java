/*
 * Presents a read-only view with one row per group of underlying row indices. For the aggregation
 * column a row's value is the average of that column over the group's rows. Every other column is
 * read from the group's first row. Listener registration and column metadata are delegated to the
 * wrapped model, so change events carry the wrapped model's row indices, not group indices.
 */
package de.gallanix.gis.gisterm.service.iso;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import net.gallanix.commons.core.number.AverageBuilder;
import net.gallanix.commons.core.util.Ensure;

/** Pseudo-TableModel-Implementation that wraps an underlying TableModel and provides
    average aggregation for all rows that have the same coordinates.
*/
public class AverageAggregatedTableModel implements TableModel {

  private final TableModel tableModel;
  /**
   * Each inner array lists the wrapped-model rows of one group. It must be non-empty, because
   * getValueAt reads element 0.
   */
  private final int[][] aggregatedRowIndices;
  /**
   * Not range-checked here; if it matches no column, only first-row values are ever returned.
   */
  private final int aggregationColumnIndex;

  public AverageAggregatedTableModel(TableModel tableModel, int[][] aggregatedRowIndices,
          int aggregationColumnIndex) {
    Ensure.ensureArgumentNotNull(tableModel);
    Ensure.ensureArgumentNotNull(aggregatedRowIndices);
    this.tableModel = tableModel;
    this.aggregatedRowIndices = aggregatedRowIndices;
    this.aggregationColumnIndex = aggregationColumnIndex;
  }

  public void addTableModelListener(TableModelListener l) {
    tableModel.addTableModelListener(l);
  }

  public void removeTableModelListener(TableModelListener l) {
    tableModel.removeTableModelListener(l);
  }

  public Class getColumnClass(int columnIndex) {
    return tableModel.getColumnClass(columnIndex);
  }

  public int getColumnCount() {
    return tableModel.getColumnCount();
  }

  public String getColumnName(int columnIndex) {
    return tableModel.getColumnName(columnIndex);
  }

  public int getRowCount() {
    return aggregatedRowIndices.length;
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    // For example, if group 0 is {2, 5, 7}, every non-aggregated column of row 0 is read from
    // wrapped row 2.
    int[] originalRowIndices = aggregatedRowIndices[rowIndex];
    if (columnIndex == aggregationColumnIndex) {
      return getAggregatedValue(tableModel, columnIndex, originalRowIndices);
    }
    else {
      return tableModel.getValueAt(originalRowIndices[0], columnIndex);
    }
  }

  private static Number getAggregatedValue(TableModel tableModel, int columnIndex,
          int[] rowIndices) {
    AverageBuilder builder = new AverageBuilder();
    for (int i = 0; i < rowIndices.length; i++) {
      // Each value in the column must be a Number or null, or the cast throws a
      // ClassCastException.
      Number number = (Number)tableModel.getValueAt(rowIndices[i], columnIndex);
      builder.add(number);
    }
    return builder.getAsNumber();
  }

  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    throw new UnsupportedOperationException();
  }
}
