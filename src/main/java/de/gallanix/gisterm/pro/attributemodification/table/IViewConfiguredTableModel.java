/*
 * A TableModel that also supplies one view setting per column, for building a SmartTable.
 */
package de.gallanix.gisterm.pro.attributemodification.table;

import javax.swing.table.TableModel;

import net.gallanix.commons.swing.smarttable.ITableColumnViewSettings;

public interface IViewConfiguredTableModel extends TableModel {

  public ITableColumnViewSettings[] getColumnViewSettings();

}
