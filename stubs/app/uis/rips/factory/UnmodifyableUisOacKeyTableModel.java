/*
 * Stand-in for the RIPS client library app.uis.rips (not served by Maven Central): a read-only key table over a table model: the object id column is the key (its values read as
 * Long) and a last column "UIS-OAC_join" gives the UIS-OAC of each row.
 */
package app.uis.rips.factory;

import app.uis.rips.util.RipsUtilities;

import gis.gisterm.KeyTableModelListener;
import gis.spatialadapter.adapters.jdbcrips.UISOAC;

import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class UnmodifyableUisOacKeyTableModel implements IUisOacKeyTableModel {

  /** the name of the column holding the UIS-OAC */
  public static final String UIS_OAC_COLUMN_NAME = "UIS-OAC_join";

  private final TableModel table;

  private final UISOAC uisOac;

  private final int idColumn;

  private final EventListenerList keyListeners = new EventListenerList();

  private UnmodifyableUisOacKeyTableModel(TableModel table, UISOAC uisOac, int idColumn) {
    this.table = table;
    this.uisOac = uisOac;
    this.idColumn = idColumn;
  }

  /** a key table whose rows all have the same UIS-OAC */
  public static UnmodifyableUisOacKeyTableModel createConstantUisOacValueUisOacKeyTableModel(TableModel table,
      UISOAC uisOac, int idColumn) {
    return new UnmodifyableUisOacKeyTableModel(table, uisOac, idColumn);
  }

  @Override
  public UISOAC getUisOac(int row) {
    return uisOac;
  }

  @Override
  public Long getObjectId(int row) {
    return RipsUtilities.toLong(table.getValueAt(row, idColumn));
  }

  @Override
  public int getRowCount() {
    return table.getRowCount();
  }

  @Override
  public int getColumnCount() {
    return table.getColumnCount() + 1;
  }

  private boolean isUisOacColumn(int column) {
    return column == table.getColumnCount();
  }

  @Override
  public String getColumnName(int column) {
    return isUisOacColumn(column) ? UIS_OAC_COLUMN_NAME : table.getColumnName(column);
  }

  @Override
  public Class<?> getColumnClass(int column) {
    if (isUisOacColumn(column)) {
      return UISOAC.class;
    }
    return column == idColumn ? Long.class : table.getColumnClass(column);
  }

  @Override
  public Object getValueAt(int row, int column) {
    if (isUisOacColumn(column)) {
      return getUisOac(row);
    }
    return column == idColumn ? getObjectId(row) : table.getValueAt(row, column);
  }

  @Override
  public boolean isCellEditable(int row, int column) {
    return false;
  }

  @Override
  public int[] getKeyColumns() {
    return new int[] { idColumn };
  }

  /** the value in the row whose object id is key[0], null if there is no such row */
  @Override
  public Object getValueAt(Object[] key, int column) {
    Long id = RipsUtilities.toLong(key[0]);
    for (int row = 0; id != null && row < getRowCount(); row++) {
      if (id.equals(getObjectId(row))) {
        return getValueAt(row, column);
      }
    }
    return null;
  }

  @Override
  public void setValueAt(Object value, int row, int column) {
    throw new UnsupportedOperationException("The key table is read-only");
  }

  @Override
  public void setValueAt(Object value, Object[] key, int column) {
    throw new UnsupportedOperationException("The key table is read-only");
  }

  @Override
  public void addRow(Object[] key) {
    throw new UnsupportedOperationException("The key table is read-only");
  }

  @Override
  public void removeRow(Object[] key) {
    throw new UnsupportedOperationException("The key table is read-only");
  }

  @Override
  public void addTableModelListener(TableModelListener listener) {
    table.addTableModelListener(listener);
  }

  @Override
  public void removeTableModelListener(TableModelListener listener) {
    table.removeTableModelListener(listener);
  }

  /** the listeners are kept; a read-only table sends no key events */
  @Override
  public void addKeyTableModelListener(KeyTableModelListener listener) {
    keyListeners.add(KeyTableModelListener.class, listener);
  }

  @Override
  public void removeKeyTableModelListener(KeyTableModelListener listener) {
    keyListeners.remove(KeyTableModelListener.class, listener);
  }
}
