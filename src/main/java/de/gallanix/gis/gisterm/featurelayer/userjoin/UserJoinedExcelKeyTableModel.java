/*
 * Wraps Excel join data as a read-only key table for joining to a feature layer. The key table is
 * built once in the constructor from the join data's table and key columns. Other getters either
 * pass values on from the join data or derive them from that key table. reloadData re-imports the
 * Excel file, stores the new table in the shared join data and returns a new model. The old
 * instance keeps its previous key table, so callers must switch to the returned model.
 */
package de.gallanix.gis.gisterm.featurelayer.userjoin;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.tableimport.model.ExcelImportModel;
import de.gallanix.cadenza.tableimport.model.TableImportException;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxySet;
import de.gallanix.gis.gisterm.map.layer.feature.join.DefaultJoinedTable;
import de.gallanix.gis.gisterm.module.JoinTypeKey;
import de.gallanix.gis.gisterm.table.TableModelTabularField;
import de.gallanix.gis.gisterm.table.UnmodifiableDefaultKeyTableModel;

import gis.gisterm.KeyTableModel;

import javax.swing.table.TableModel;

public final class UserJoinedExcelKeyTableModel implements IUserJoinedKeyTableModel {

  private final IExcelJoinData joinData;
  private final KeyTableModel tableModel;

  public UserJoinedExcelKeyTableModel(IExcelJoinData joinData) {
    this.joinData = joinData;
    // Takes a snapshot of the join data's table at construction time. Later changes made through
    // setExcelTable do not reach this instance.
    tableModel = new UnmodifiableDefaultKeyTableModel(new TableModelTabularField(joinData.getTable()), joinData.getTableKeys());
  }

  @Override
  public final String[] getJoinAttributeNames() {
    return joinData.getThemeAttributeNames();
  }

  @Override
  public final IColumnAttribute[] getAttributes() {
    // Column attributes are rebuilt from the key table on every call rather than cached.
    return DefaultJoinedTable.createDefaultColumnAttributes(tableModel);
  }

  @Override
  public final JoinTypeKey getJoinTypeKey() {
    return joinData.getJoinTypeKey();
  }

  public final IExcelJoinData getJoinData() {
    return joinData;
  }

  @Override
  public final KeyTableModel getKeyTableModel() {
    return tableModel;
  }

  @Override
  public IUserJoinedKeyTableModel reloadData() throws TableImportException {
    // The import can fail with TableImportException. In that case the exception is thrown before
    // setExcelTable runs, so the join data keeps its previous table.
    TableModel tableModel = ExcelImportModel.createTableModel(this.joinData.getExcelFile());
    this.joinData.setExcelTable(tableModel);
    // The join data is shared with this instance, and it now holds the new table, but this model's
    // own key table still holds the old one.
    return new UserJoinedExcelKeyTableModel(this.joinData);
  }

  @Override
  public void updateData(IFeatureProxySet featureProxies) {
  }
  
}
