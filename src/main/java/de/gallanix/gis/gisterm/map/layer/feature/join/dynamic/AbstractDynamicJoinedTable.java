/*
 * Keeps a joined table of column attributes and a key table model that subclasses rebuild from a
 * feature proxy set. Readers create an empty table the first time they read, so they always see a
 * table. updateData builds the replacement outside the lock and swaps it in under the lock.
 * Subclasses supply the columns, the key indices and the filled table.
 */
package de.gallanix.gis.gisterm.map.layer.feature.join.dynamic;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxySet;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTable;

import gis.gisterm.DefaultKeyTableModel;
import gis.gisterm.KeyTableModel;

public abstract class AbstractDynamicJoinedTable implements IJoinedTable {

  private TableData tableData;

  /**
   * Synchronized so that two first reads can't both create a table and overwrite each other's.
   */
  protected final synchronized void assureTableDataNotNull() {
    if (tableData != null) {
      return;
    }
    tableData = createEmptyTableData();
  }

  public final IColumnAttribute[] getAttributes() {
    assureTableDataNotNull();
    return tableData.getColumnAttributes();
  }

  /**
   * The model receives the subclass's key indices, 0 and the attribute count, so three attributes
   * give it 3.
   */
  protected final TableData createEmptyTableData() {
    final IColumnAttribute[] attributes = getColumnAttributes();
    final DefaultKeyTableModel keyTableModel = new DefaultKeyTableModel(
        getKeyAttributeIndices(),
        0,
        attributes.length);
    return new TableData(keyTableModel, attributes);
  }

  /**
   * An empty proxy set never reaches createTableData.
   */
  public final void updateData(IFeatureProxySet featureProxies) throws ExecutionFailedException {
    // Built outside the lock so readers are not blocked while the table is created. Only the
    // finished table is swapped in under the lock.
    TableData newTableData = featureProxies.getFeatureProxyCount() == 0
        ? createEmptyTableData()
        : createTableData(featureProxies);
    synchronized (this) {
      tableData = newTableData;
    }
  }

  protected abstract TableData createTableData(IFeatureProxySet featureProxies) throws ExecutionFailedException;

  protected abstract int[] getKeyAttributeIndices();

  protected abstract IColumnAttribute[] getColumnAttributes();

  public final synchronized KeyTableModel getKeyTableModel() {
    assureTableDataNotNull();
    return tableData.getKeyTableModel();
  }
}
