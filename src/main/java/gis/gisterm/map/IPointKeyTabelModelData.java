/*
 * Groups the three pieces a point table is built from: a feature factory, a KeyTableModel and the
 * point table metadata.
 */
package gis.gisterm.map;

import gis.gisterm.KeyTableModel;
import gis.gisterm.map.featurelayer.tablemodel.PointTableMetaData;

public interface IPointKeyTabelModelData {

  public TableFeatureFactory getPointModelFactory();

  public KeyTableModel getKeyTableModel();

  public PointTableMetaData getMetaData();
}
