/*
 * Creates table-backed feature proxies from a proxy set, a key and a keyed table model, optionally
 * with a key column index.
 */
package gis.gisterm.map;

import gis.gisterm.KeyTableModel;

import java.io.Serializable;

public interface TableFeatureFactory extends Serializable {

  public FeatureProxy newTableFeatureProxy(final TableFeatureProxySet proxySet, final Object[] key, KeyTableModel tableModel);
  public FeatureProxy newTableFeatureProxy(final TableFeatureProxySet proxySet, final Object[] key, KeyTableModel tableModel, final int columnIndexKey);
}
