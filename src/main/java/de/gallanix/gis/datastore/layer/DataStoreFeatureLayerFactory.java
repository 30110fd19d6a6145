/*
 * Assembles a FeatureLayer for one data store feature type. The attribute list derived from the
 * type is shared by the layer and by the DataStoreQuery attached to it. The type's display name,
 * geometry type and extent are copied onto the layer.
 */
package de.gallanix.gis.datastore.layer;

import de.gallanix.gis.datastore.feature.DataStoreFeatureType;
import de.gallanix.gis.datastore.feature.DataStoreQuery;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;

import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.core.util.Ensure;

public class DataStoreFeatureLayerFactory {

	private final DataStoreFeatureType featureType;

	public DataStoreFeatureLayerFactory(DataStoreFeatureType featureType) {
		Ensure.ensureArgumentNotNull(featureType);

		this.featureType = featureType;
	}

	public FeatureLayer createFeatureLayer() {
		final DataStoreAttributeFactory attributeFactory = new DataStoreAttributeFactory(featureType);
		final LayerAttributeList layerAttributeList = attributeFactory.createLayerAttributeList();
		final FeatureLayer featureLayer = new FeatureLayer(layerAttributeList);
		// The same attribute list instance goes to both the query and the layer, so both describe
		// the columns identically.
		final DataStoreQuery dataStoreQuery = new DataStoreQuery(featureType, layerAttributeList);
		dataStoreQuery.setName(featureType.getDisplayName());
		featureLayer.setName(featureType.getDisplayName());
		featureLayer.setGeometryType(featureType.getGeometryType());
		featureLayer.setQuery(dataStoreQuery);
		// Turns on active query mode for the layer's data provider once the query has been set on
		// the layer.
		featureLayer.getDataProvider().setActiveQueryMode(true);
		featureLayer.setExtent(featureType.getExtent());
		return featureLayer;
	}

}
