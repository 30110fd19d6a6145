/*
 * A table joined to feature proxies. It exposes its column attributes, the feature attribute names
 * it joins on, its key table model and its join type, and it inherits the data refresh.
 */
package de.gallanix.gis.gisterm.map.layer.feature.join;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.module.JoinTypeKey;

import gis.gisterm.KeyTableModel;

public interface IJoinedTable extends IDataAfterGeoRequestUpdateable {

  public IColumnAttribute[] getAttributes();

  public String[] getJoinAttributeNames();

  public KeyTableModel getKeyTableModel();

  public JoinTypeKey getJoinTypeKey();
}
