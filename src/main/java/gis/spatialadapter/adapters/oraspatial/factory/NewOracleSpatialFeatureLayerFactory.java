/*
 * Finds the feature type for a geometry table by scanning the feature schema and comparing the
 * given name with each type's TABLENAME property, which the schema readers set when they build
 * types.
 */
package gis.spatialadapter.adapters.oraspatial.factory;

import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.management.OracleSpatialConnectRequest;
import gis.spatialadapter.adapters.oraspatial.util.OracleSpatialUtilities;
import gis.spatialadapter.factory.NewGenericAreaFeatureLayerFactory;

import java.util.Enumeration;

public class NewOracleSpatialFeatureLayerFactory extends NewGenericAreaFeatureLayerFactory {

	public NewOracleSpatialFeatureLayerFactory(OracleSpatialConnectRequest connectRequest) {
		super(connectRequest);
	}

	@Override
	protected FeatureType getFeatureType(String geoTableName) {
		Enumeration<FeatureType> featureTypes = getFeatureSchema().getAllFeatureTypes();
		while (featureTypes.hasMoreElements()) {
			FeatureType featureType = featureTypes.nextElement();
			if(OracleSpatialUtilities.isEqualTableName(geoTableName, (String)featureType.getSourceMetaData().getRequiredAppProperty("TABLENAME"))) {
				return featureType;
			}
		}
		return null;
	}
}
