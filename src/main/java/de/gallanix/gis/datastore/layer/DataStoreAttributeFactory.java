/*
 * Builds a layer attribute list for one data store feature type by passing its underlying GeoTools
 * feature type to the GeoTools attribute factory and wrapping the resulting column attributes.
 */
package de.gallanix.gis.datastore.layer;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.datastore.feature.DataStoreFeatureType;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;
import de.gallanix.gis.gml.GeoToolsFeatureTypeAttributeFactory;

import net.gallanix.commons.core.util.Ensure;

public class DataStoreAttributeFactory {

  private final DataStoreFeatureType featureType;

  public DataStoreAttributeFactory(DataStoreFeatureType featureType) {
    // A null feature type is rejected here, so createLayerAttributeList can use the field without
    // further checks.
    Ensure.ensureArgumentNotNull(featureType);

    this.featureType = featureType;
  }

  public LayerAttributeList createLayerAttributeList() {
    final IColumnAttribute[] attributes = GeoToolsFeatureTypeAttributeFactory
        .createLayerAttributeList(featureType.getFeatureType());
    return new LayerAttributeList(attributes);
  }
}
