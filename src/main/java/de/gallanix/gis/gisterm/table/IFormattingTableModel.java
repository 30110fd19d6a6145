/*
 * A TableModel that can also return a display-formatted value for each cell.
 */
package de.gallanix.gis.gisterm.table;

import javax.swing.table.TableModel;

public interface IFormattingTableModel extends TableModel{
  Object getFormattedValueAt(int rowIndex, int columnIndex);
}
