package de.gallanix.gis.datastore.feature;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

import gis.gisterm.map.FeatureProxy;

import net.gallanix.commons.core.util.Ensure;

import org.geotools.feature.Feature;

/**
 * Map feature proxy for a feature read from a GeoTools data store. Attribute values are read from
 * the feature, by name and by index; the geometry is its default geometry.
 */
public class DataStoreFeatureProxy extends FeatureProxy {

  private final Feature feature;
  private final LayerAttributeList layerAttributeList;

  public DataStoreFeatureProxy(Feature feature, LayerAttributeList layerAttributeList) {
    Ensure.ensureArgumentNotNull(feature);
    Ensure.ensureArgumentNotNull(layerAttributeList);
    this.feature = feature;
    this.layerAttributeList = layerAttributeList;
    setGeometry(feature.getDefaultGeometry());
  }

  @Override
  public IFeatureProxyId getId() {
    return new FeatureProxyId(feature.getID());
  }

  /**
   * The names of the layer's column attributes, in layer order.
   */
  @Override
  public String[] getGeoAttributeNames() {
    IColumnAttribute[] attributes = layerAttributeList.getAllColumnAttributes();
    String[] names = new String[attributes.length];
    for (int index = 0; index < attributes.length; index++) {
      names[index] = attributes[index].getName();
    }
    return names;
  }

  @Override
  public Object getAttributeValue(String geoAttributeName) {
    return feature.getAttribute(geoAttributeName);
  }

  /**
   * The layer's column attributes come first, then the columns of the joined tables.
   */
  @Override
  public int getNumberOfAttributes() {
    return getGeoAttributeNames().length + super.getNumberOfAttributes();
  }

  @Override
  public String getAttributeName(int index) {
    String[] names = getGeoAttributeNames();
    if (index >= names.length) {
      return super.getAttributeName(index - names.length);
    }
    return names[index];
  }

  @Override
  public Object getAttributeValue(int columnIndex) {
    String[] names = getGeoAttributeNames();
    if (columnIndex >= names.length) {
      return super.getAttributeValue(columnIndex - names.length);
    }
    return feature.getAttribute(names[columnIndex]);
  }
}
