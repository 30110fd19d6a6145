/*
 * Decides whether a layer may be loaded in generalized form by checking three things in turn: that
 * it is a feature layer, that its feature type has a polygon base geometry, and that its schema
 * belongs to the OraSpatial adapter. Only then does it defer to that schema's own answer.
 */
package de.gallanix.gis.gisterm.generalize;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.util.FeatureLayerUtilities;

import gis.gisterm.gcore.GenericLayer;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.adapters.oraspatial.OraSpatialFeatureSchema;
import gis.spatialadapter.adapters.oraspatial.util.OracleSpatialUtilities;

public class GeneralisableThemeUtilities {

  public static boolean isGeneralizedLoadPossible(GenericLayer layer) {
    if(!(layer instanceof IFeatureLayer)) {
      return false;
    }
    IFeatureLayer featureLayer = (IFeatureLayer)layer;
    FeatureType featureType = FeatureLayerUtilities.getFeatureType(featureLayer);
    // A missing feature type short-circuits here, before its geometry metadata is read.
    if(featureType == null
        || featureType.getGeometryAttributeMetaData().getGeometryType().getBaseType() != BaseGeometryType.POLYGON) {
      return false;
    }
    FeatureSchema featureSchema = FeatureLayerUtilities.getFeatureSchema(featureLayer);
    if(!OracleSpatialUtilities.isOracleSpatialAdapterSchema(featureSchema)) {
      return false;
    }
    // This cast is safe only because of the adapter-schema check just above; keep the two
    // together.
    OraSpatialFeatureSchema oraSpatialFeatureSchema = (OraSpatialFeatureSchema)featureSchema;
    return oraSpatialFeatureSchema.isGeneralizedLoadPossible();
  }
}
