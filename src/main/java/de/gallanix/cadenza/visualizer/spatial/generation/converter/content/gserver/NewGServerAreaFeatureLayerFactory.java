/*
 * Layer factory for GServer sources. It resolves a geo table name to a feature type by scanning
 * the feature schema for a type whose GEOMETRY_TABLE_NAME application property matches that name.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.content.gserver;

import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.management.ExternalAdapterConnectRequest;
import gis.spatialadapter.adapters.oraspatial.util.OracleSpatialUtilities;
import gis.spatialadapter.factory.NewGenericAreaFeatureLayerFactory;

import java.util.Enumeration;

public class NewGServerAreaFeatureLayerFactory extends NewGenericAreaFeatureLayerFactory {

  public NewGServerAreaFeatureLayerFactory(ExternalAdapterConnectRequest connectRequest) {
    super(connectRequest);
  }

  @Override
  protected FeatureType getFeatureType(String geoTableName) {
    // Linear scan over all feature types; the first match is returned.
    Enumeration featureTypes = getFeatureSchema().getAllFeatureTypes();
    while (featureTypes.hasMoreElements()) {
      FeatureType featureType = (FeatureType) featureTypes.nextElement();

      // Types without the property are skipped. The name comparison is left to the Oracle Spatial
      // utility rather than done with plain string equality.
      String geometryTableName = (String) featureType.getSourceMetaData().getAppProperty("GEOMETRY_TABLE_NAME");
      if ((geometryTableName != null) && OracleSpatialUtilities.isEqualTableName(geoTableName, geometryTableName)) {
        return featureType;
      }
    }
    // Null means no feature type names this geo table.
    return null;
  }
}
