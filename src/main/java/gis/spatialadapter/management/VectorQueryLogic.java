/*
 * Vector query contract for the object query logic. One call yields the extent of a feature type's
 * theme. The other loads attributes and vector geometry for a list of ids and returns the features
 * in a map. Both take a cancel tray for the running statement.
 */
package gis.spatialadapter.management;

import com.vividsolutions.jts.geom.Envelope;

import gis.gistermserver.Cancellable;
import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IFeature;
import gis.spatialadapter.FeatureFactory;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

public interface VectorQueryLogic {

	public Envelope queryThemeBoundingBox(Connection conn, ICancellableTray queryCancler, FeatureType featureType) throws QueryException;

	public Map<Object, IFeature> queryAttrsAndVectorGeomsToObjIDs(
			Connection conn,
			ICancellableTray queryCancler,
			Cancellable cancellable,
			FeatureType featureType,
			FeatureFactory featureFactory,
			int[] geomIDs,
			List<? extends Object> ids)
			throws QueryException;
}
