/*
 * Presents a user-imported table as an unmodifiable key table model that can serve as a joined
 * table. The table and its keys go to the superclass, while the print name, join attribute names
 * and join type come from the join data. ID queries are forwarded to the given ID provider. Name
 * and attribute names are read once at construction, and reloadData builds a fresh model instead
 * of changing this one.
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
import gis.shared.util.IDProvider;

import net.gallanix.commons.core.util.Ensure;

public class UserJoinedKeyTableModel extends UnmodifiableDefaultKeyTableModel implements IUserJoinedKeyTableModel, IDProvider {

  private final String printName;
  private final String[] joinAttributeNames;
  private final IDProvider idProvider;
  private final IExcelJoinData joinData;

  public UserJoinedKeyTableModel(IExcelJoinData joinData, IDProvider idProvider) {
    super(new TableModelTabularField(joinData.getTable()), joinData.getTableKeys());

    this.joinData = joinData;
    // A null ID provider is rejected here, before getID or getDataProviderClassName could reach
    // it.
    Ensure.ensureNotNull("Id Provider must not be null.", idProvider); //$NON-NLS-1$
    this.idProvider = idProvider;

    this.printName = joinData.getPrintName();
    this.joinAttributeNames = joinData.getThemeAttributeNames();
  }

  public String getPrintName() {
    return printName;
  }

  @Override
  public String[] getJoinAttributeNames() {
    return joinAttributeNames;
  }

  @Override
  public JoinTypeKey getJoinTypeKey() {
    return joinData.getJoinTypeKey();
  }

  @Override
  public IColumnAttribute[] getAttributes() {
    // Column attributes are rebuilt from this model on every call.
    return DefaultJoinedTable.createDefaultColumnAttributes(this);
  }

  @Override
  public KeyTableModel getKeyTableModel() {
    // The model is its own key table.
    return this;
  }

  @Override
  public void updateData(IFeatureProxySet featureProxies) {
  }

  @Override
  public String getID() {
    return idProvider.getID();
  }

  @Override
  public String getDataProviderClassName() {
    return idProvider.getDataProviderClassName();
  }

  /**
   * The spreadsheet is read again into the shared join data. This instance keeps its old table, so
   * callers must switch to the returned model. If the import throws, the join data's table stays
   * unchanged.
   */
  public IUserJoinedKeyTableModel reloadData() throws TableImportException {
    joinData.setExcelTable(ExcelImportModel.createTableModel(joinData.getExcelFile()));
    return new UserJoinedKeyTableModel(joinData, idProvider);
  }

}
