/*
 * Maps type names to feature type handlers and picks the handler for a feature type. Web map
 * feature types are keyed by the type name of their web map location, all others by the feature
 * type's own type name; a missing handler is a runtime error.
 */
package de.gallanix.gis.gisterm.map.featuretype;

import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;
import gis.spatialadapter.adapters.jdbcrips.geometry.webmap.WebMapGeometryAttributeMetaData;

import java.util.HashMap;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;

/**
 * Holds a collection of all known {@link IFeatureTypeHandler}s. See
 * {@link IFeatureTypeTypeNames} for a list of default handlers
 */
public class FeatureTypeHandlerRegistry {

  private final Map<String, IFeatureTypeHandler> handlerByTypeName;

  public FeatureTypeHandlerRegistry() {
    this.handlerByTypeName = new HashMap<String, IFeatureTypeHandler>();
  }

  public void addFeatureTypeHandler(String typeName, IFeatureTypeHandler handler) {
    // Registering a name again replaces the earlier handler.
    handlerByTypeName.put(typeName, handler);
  }

  public IFeatureTypeHandler<FeatureType> getFeatureTypeHandler(
      String typeName) {
    // Returns null for unknown names; the required variant turns that into an exception.
    return handlerByTypeName.get(typeName);
  }

  public IFeatureTypeHandler<FeatureType> getRequiredFeatureTypeHandler(
      FeatureType featureType) {
    Ensure.ensureArgumentNotNull(featureType);
    IGeometryAttributeMetaData metaData = featureType.getGeometryAttributeMetaData();
    String typeName;
    // For web map metadata the location's type name decides, not the feature type's.
    if (metaData instanceof WebMapGeometryAttributeMetaData) {
      WebMapGeometryAttributeMetaData webMapGeometryAttributeMetaData = (WebMapGeometryAttributeMetaData) metaData;
      typeName = webMapGeometryAttributeMetaData.getWebMapLocation().getTypeName();
    }
    else {
      typeName = featureType.getTypeName();
    }
    IFeatureTypeHandler featureTypeHandler = getFeatureTypeHandler(typeName);
    if (featureTypeHandler == null) {
      throw new RuntimeException(
          "No handler registered for featuretype type '" + typeName + "'");
    }
    return featureTypeHandler;
  }
}
