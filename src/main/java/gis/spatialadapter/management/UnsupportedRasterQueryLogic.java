/*
 * Raster query logic for systems without raster support. Both interface methods throw
 * UnsupportedOperationException on every call. It fills the raster slot where an IRasterQueryLogic
 * is needed.
 */
package gis.spatialadapter.management;

import com.vividsolutions.jts.geom.Envelope;

import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IFeature;
import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.ObjectIDFactory;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

public class UnsupportedRasterQueryLogic implements IRasterQueryLogic {

	@Override
	public ObjectAndTileIds queryTileIDsInBBox(Connection conn, FeatureType featureType, int geomID, int planeID, Envelope bBox, ObjectIDFactory objIDFactory, ICancellableTray queryCancler) {
		// The exception is thrown before the connection or any argument is used, so no statement
		// or tray registration is left behind.
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<Object, IFeature> queryRasterGeomsToTileIDs(Connection conn, FeatureType featureType, int geomID, int planeID, List<? extends Object> objIDs, List<List<Number>> tileIDs,
			FeatureFactory featureFactory, ICancellableTray queryCancler) {
		throw new UnsupportedOperationException();
	}

}
