/*
 * Builds a layer's attribute list from the column attributes of a given LayerAttributeList,
 * leaving the conversion to the inherited getAttributesFromLayer.
 */
package de.gallanix.gis.datastore.edit;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;
import de.gallanix.gis.gisterm.pro.edit.layer.AbstractLayerAttributeFactory;

public class DatastoreAttributeFactory extends AbstractLayerAttributeFactory {

  private final LayerAttributeList layerAttributeList;

  public DatastoreAttributeFactory(
      final IFeatureLayer layer,
      final LayerAttributeList layerAttributeList) {
    super(layer);
    this.layerAttributeList = layerAttributeList;
  }

  /**
   * Reads the column attributes again on each call rather than caching a result.
   */
  public ILayerAttributeList create() {
    return getAttributesFromLayer(layerAttributeList.getAllColumnAttributes());
  }
}
