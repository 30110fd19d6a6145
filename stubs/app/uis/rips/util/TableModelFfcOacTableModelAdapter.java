/*
 * Stand-in for the RIPS client library app.uis.rips (not served by Maven Central): reads FFC, OAC and object id of each row of a table model; FFC and OAC come from a constant
 * or from the column named by their FfcOacType.
 */
package app.uis.rips.util;

import gis.spatialadapter.adapters.jdbcrips.UISOAC;

import javax.swing.table.TableModel;

public class TableModelFfcOacTableModelAdapter implements IFfcOacTableModel {

  private final TableModel table;

  private final FfcOacType ffc;

  private final FfcOacType oac;

  private final int ffcColumn;

  private final int oacColumn;

  private final int idColumn;

  /**
   * @throws IllegalArgumentException if the table has no column of an FFC or OAC attribute name
   */
  public TableModelFfcOacTableModelAdapter(TableModel table, FfcOacType ffc, FfcOacType oac, int idColumn) {
    this.table = table;
    this.ffc = ffc;
    this.oac = oac;
    this.idColumn = idColumn;
    ffcColumn = ffc.hasConstantValue() ? -1 : findColumn(table, ffc.getAttributeName());
    oacColumn = oac.hasConstantValue() ? -1 : findColumn(table, oac.getAttributeName());
  }

  private static int findColumn(TableModel table, String name) {
    for (int i = 0; i < table.getColumnCount(); i++) {
      if (name.equals(table.getColumnName(i))) {
        return i;
      }
    }
    for (int i = 0; i < table.getColumnCount(); i++) {
      if (name.equalsIgnoreCase(table.getColumnName(i))) {
        return i;
      }
    }
    throw new IllegalArgumentException("No column '" + name + "' in the table");
  }

  @Override
  public int getRowCount() {
    return table.getRowCount();
  }

  @Override
  public UISOAC getUisOac(int row) {
    Long ffcValue = ffc.hasConstantValue() ? Long.valueOf(ffc.getConstantValue())
        : RipsUtilities.toLong(table.getValueAt(row, ffcColumn));
    Long oacValue = oac.hasConstantValue() ? Long.valueOf(oac.getConstantValue())
        : RipsUtilities.toLong(table.getValueAt(row, oacColumn));
    if (ffcValue == null || oacValue == null) {
      return null;
    }
    return new UISOAC(ffcValue.intValue(), oacValue.intValue());
  }

  @Override
  public Long getObjectId(int row) {
    return RipsUtilities.toLong(table.getValueAt(row, idColumn));
  }
}
