/*
 * Default factory that builds a TableFeatureProxy from a key and a key table model. The geometry
 * type is taken from the int data type, or is a point when none is given.
 */
package gis.gisterm.map;

import de.gallanix.gis.core.geometry.GeometryType;

import gis.gisterm.KeyTableModel;

public class DefaultTableFeatureFactory implements TableFeatureFactory {

  @Override
  public FeatureProxy newTableFeatureProxy(TableFeatureProxySet owner, Object[] key, KeyTableModel km) {
    return new TableFeatureProxy(key, km, GeometryType.POINT);
  }

  @Override
  public FeatureProxy newTableFeatureProxy(TableFeatureProxySet owner, Object[] key, KeyTableModel km, int type) {
    return new TableFeatureProxy(key, km, GeometryType.getByDataType(type));
  }
}
