/*
 * Builds a map feature layer for one PostGIS feature type. It converts the layer's attribute
 * descriptions, attaches a PostGIS query, and copies the name, geometry type and extent from the
 * feature type.
 */
package de.gallanix.gis.postgis.layer;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;
import de.gallanix.gis.postgis.attribute.PostGisAttributeDescriptionConverter;
import de.gallanix.gis.postgis.feature.PostGisFeatureType;
import de.gallanix.gis.postgis.io.PostGisQuery;

import gis.gisterm.gcore.WorldBox;
import gis.gisterm.management.Query;
import gis.gisterm.map.FeatureLayer;

public class PostGisFeatureLayerFactory {
  private final PostGisFeatureType featureType;

  public PostGisFeatureLayerFactory(PostGisFeatureType featureType) {
    this.featureType = featureType;
  }

  public FeatureLayer createFeatureLayer() {
    PostGisAttributeDescriptionConverter attributeConverter = new PostGisAttributeDescriptionConverter();
    
    // The converter maps PostGIS attribute descriptions to the map layer's attribute model, so the
    // layer's columns match the table.
    LayerAttributeList attributeList = new LayerAttributeList(attributeConverter.convertAttributeDescriptions(featureType.getLayerDescription().getAttributeDescriptions()));
    
    FeatureLayer layer = new FeatureLayer(attributeList);
    // The query and the layer share the display name, so both appear under one label.
    Query query = new PostGisQuery(featureType);
    query.setName(featureType.getDisplayName());
    layer.setName(featureType.getDisplayName());

    layer.setGeometryType(featureType.getGeometryType());

    layer.setQuery(query);
    // Active query mode is switched on after the query is set.
    layer.getDataProvider().setActiveQueryMode(true);
    // The extent comes from the description's world box rather than being computed from the data.
    layer.setExtent(new WorldBox(featureType.getLayerDescription().getWorldBox()));

    return layer;
  }
}
