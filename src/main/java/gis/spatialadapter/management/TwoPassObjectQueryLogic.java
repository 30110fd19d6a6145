/*
 * Fetches vector features inside a bounding box in two passes. First, the feature type's query
 * translator builds an object-id query for the box, and the returned first-column values are
 * turned into id objects. Then the inherited queryVectorObjectsById loads the features for those
 * ids. While each id query runs, its JDBC statement is registered with both the caller's cancel
 * tray and the class-wide cancel-query service, so either one can cancel it. The one-argument
 * constructor passes null as raster logic.
 */
package gis.spatialadapter.management;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.gisterm.server.util.OracleExceptionUtilities;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gistermserver.Cancellable;
import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IFeature;
import gis.gistermserver.management.GeometricCondition;
import gis.gistermserver.management.GeometryConstraints;
import gis.services.ServiceUtilities;
import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.ObjectIDFactory;
import gis.spatialadapter.adapters.oraspatial.AbstractObjectQueryLogic;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;

/**
 * Query logic that uses a two pass strategy for retrieving vector features: first the object ids within the bounding box are queried, then the features are
 * retrieved by these ids.
 */

public class TwoPassObjectQueryLogic extends AbstractObjectQueryLogic {


	private final static Logger logger = Logging.getLogger(TwoPassObjectQueryLogic.class);

	/**
	 * This class-wide cancel service is fetched once and shared by all instances, next to the
	 * per-call tray.
	 */
	private final static ICancellableTray cqService = ServiceUtilities.getCancelQueryService();


	public TwoPassObjectQueryLogic(VectorQueryLogic vectorQueryLogic, IRasterQueryLogic rasterQueryLogic) {
		super(vectorQueryLogic, rasterQueryLogic);
		// Only the vector logic is required; the check runs after the superclass has already
		// received the argument.
		Ensure.ensureArgumentNotNull(vectorQueryLogic);
	}

	public TwoPassObjectQueryLogic(VectorQueryLogic vectorQueryLogic) {
		this(vectorQueryLogic, null);
	}


	// =========================== Attribute & Geometry retrieval methods =============================

	@Override
	protected Map<Object, IFeature> queryVectorFeaturesByBoundingBox(
			Connection conn,
			ICancellableTray queryCancler,
			Cancellable cancellable,
			FeatureType featureType,
			FeatureFactory featureFactory,
			GeometryConstraints geometryConstraints,
			GeometricCondition geomCond,
			Envelope box) throws QueryException {
		// Pass one uses the geometry ID chosen by the condition for this feature type. If no rows
		// match, objectIds is null and is handed on unchanged.
		List<Object> objectIds = queryObjIDsInBBox(conn, queryCancler, featureType, geomCond.getGeometryID(featureType), box, featureFactory.getObjectIDFactory());
		return queryVectorObjectsById(conn, queryCancler, cancellable, featureType, featureFactory, geometryConstraints, objectIds);
	}


	// =========================Object IDs query ==========================================

	/**
	 * Retrieves the object ids which are present in a specific region (BBox).
	 * @return List of object ids, or null if none were found
	 */
	private final List<Object> queryObjIDsInBBox(
			Connection conn,
			ICancellableTray queryCancler,
			FeatureType featureType,
			int geomID,
			Envelope envelope,
			ObjectIDFactory objectIDFactory) throws QueryException {
		// The metadata manager, and so the translator, comes from the GIS system that owns the
		// feature type.
		MetaDataManager metaDataManager = getMetaDataManager(featureType);
		QueryTranslator queryTranslator = metaDataManager.getQueryTranslator();
		String sqlStr = queryTranslator.buildQueryObjectIDsInBBox(featureType, geomID, envelope);
		return queryObjectIdsInBBox(conn, featureType, objectIDFactory, sqlStr, queryCancler);
	}


	/**
	 * Converts each first-column value with the id factory, keeping result order. It returns null
	 * for a null query string or an empty result. Any exception, including one from the factory,
	 * becomes a QueryException whose message carries the SQL text.
	 */
	private final static List<Object> queryObjectIdsInBBox(
			Connection conn,
			FeatureType featureType,
			ObjectIDFactory objIDFactory,
			String sqlString,
			ICancellableTray queryCancler) throws QueryException {

		Ensure.ensureArgumentNotNull(featureType);
		if (sqlString == null) {
			return null;
		}
		logger.debug("Object ID query string: " + sqlString);
		List<Object> ids = null;
		Statement stmt = null;
		ResultSet resultSet = null;
		try {
			stmt = conn.createStatement();
			queryCancler.registerQuery(stmt);
			// The class-wide registration is dropped right after executeQuery returns or fails.
			// The tray registration lasts until the outer finally.
			cqService.registerQuery(stmt);
			try {
				resultSet = stmt.executeQuery(sqlString);
			}
			finally {
				cqService.deregisterQuery(stmt);
			}
			// An empty result yields null, not an empty list. The outer finally still deregisters
			// and closes the statement.
			if (!resultSet.next()) {
				return null;
			}
			ids = new ArrayList<>();
			do {
				Object objID = resultSet.getObject(1);
				ids.add(objIDFactory.createObjectID(objID, featureType));
			} while (resultSet.next());
		}
		catch (Exception sqle) {
			throw new QueryException(//
					"Error Query: " + sqlString + //$NON-NLS-1$
							"\n" + OracleExceptionUtilities.getCompleteSqlExceptionMessageText(sqle), sqle); //$NON-NLS-1$
		}
		finally {
			queryCancler.deregisterQuery(stmt);
			// The result set is not closed on its own; under JDBC, closing a statement also closes
			// its current result set.
			DbUtilities.close(stmt);
		}
		return ids;
	}

	private MetaDataManager getMetaDataManager(FeatureType featureType) {
		return featureType.getOwnerSchema().getGisSystem().getMetaDataManager(null);
	}

}
