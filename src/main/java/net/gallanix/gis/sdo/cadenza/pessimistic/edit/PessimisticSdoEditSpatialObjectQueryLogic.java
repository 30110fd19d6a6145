/*
 * Answers bounding-box vector queries for a layer and merges in pessimistic edit state. When the
 * layer has no edit session, it builds the normal query through the metadata manager's translator.
 * When a session exists, it reads the original table, drops the features locked in the session and
 * adds the staging-table rows in their place. Both paths go through queryFeatures, which registers
 * each statement with the cancel tray and stops reading rows once cancelled.
 */
package net.gallanix.gis.sdo.cadenza.pessimistic.edit;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.layer.LayerIdentifier;
import de.gallanix.gis.sdo.utilities.SdoUtilities;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.table.IQualifiedTableName;

import gis.gistermserver.Cancellable;
import gis.gistermserver.CancellableStatement;
import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.Feature;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IFeature;
import gis.gistermserver.management.GeometricCondition;
import gis.gistermserver.management.GeometryConstraints;
import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.SpatialResultSet;
import gis.spatialadapter.adapters.oraspatial.AbstractObjectQueryLogic;
import gis.spatialadapter.adapters.oraspatial.OraSpatialVectorQueryLogic;
import gis.spatialadapter.management.IRasterQueryLogic;
import gis.spatialadapter.management.MetaDataManager;
import gis.spatialadapter.management.QueryException;
import gis.spatialadapter.management.QueryTranslator;
import gis.spatialadapter.management.UnsupportedRasterQueryLogic;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import net.gallanix.gis.cadenza.pessimistic.edit.PessimisticEditSessionException;
import net.gallanix.gis.feature.IFeatureId;
import net.gallanix.gis.gisterm.sdo.pessimistic.edit.IPessimisticSdoEditManager;

public class PessimisticSdoEditSpatialObjectQueryLogic extends AbstractObjectQueryLogic {

	private final static Logger logger = Logging.getInternalLogger(PessimisticSdoEditSpatialObjectQueryLogic.class);

	/**
	 * Tells, per layer, whether a session exists and supplies its context and locked feature ids.
	 */
	private final IPessimisticSdoEditManager editManager;

	/**
	 * Uses UnsupportedRasterQueryLogic as the raster query logic.
	 */
	public PessimisticSdoEditSpatialObjectQueryLogic(IPessimisticSdoEditManager editManager) {
		this(editManager, new UnsupportedRasterQueryLogic());
	}

	public PessimisticSdoEditSpatialObjectQueryLogic(
			IPessimisticSdoEditManager editManager,
			IRasterQueryLogic<?> rasterQueryLogic) {
		super(new OraSpatialVectorQueryLogic(), rasterQueryLogic);
		this.editManager = editManager;
	}

	@Override
	protected Map<IFeatureId, IFeature> queryVectorFeaturesByBoundingBox(
			final Connection connection,
			ICancellableTray queryCancler,
			Cancellable canceler,
			LayerIdentifier layerIdentifier,
			final FeatureType featureType,
			final FeatureFactory featureFactory,
			GeometryConstraints geometryConstraints,
			final GeometricCondition geomCond,
			final Envelope box) throws QueryException {

		// Without a session, the result is the translator's plain attribute-and-geometry query
		// over the box.
		if (!editManager.existsSession(layerIdentifier)) {
			final MetaDataManager metaDataManager = featureType.getOwnerSchema().getGisSystem().getMetaDataManager(null);

			final QueryTranslator<?> queryTranslator = metaDataManager.getQueryTranslator();
			final String sqlStr = queryTranslator.buildQueryAttrsAndVectorGeomsInBBox(featureType,
					geomCond.getGeometryID(featureType), box);

			return queryFeatures(
					connection,
					queryCancler,
					canceler,
					featureFactory,
					featureType,
					sqlStr);
		}

		try {
			final IPessimisticSdoEditSessionContext sessionContext = editManager.getSessionContext(layerIdentifier);

			final IQualifiedTableName table = sessionContext.getTable();
			final IQualifiedTableName stagingTable = sessionContext.getStagingTable();

			// Both selects use the same geometry column, SRID and box. The main one uses the
			// layer's descriptions, and the staging one uses descriptions rebound to the staging
			// table.
			final String statmentString = SdoUtilities.createSelectStatementString(
					table,
					sessionContext.getGeometryColumnName(),
					sessionContext.getSrid(),
					sessionContext.getAttributeDescriptions(),
					box);

			final Map<IFeatureId, IFeature> features = queryFeatures(
					connection,
					queryCancler,
					canceler,
					featureFactory,
					featureType,
					statmentString);

			final String secondaryStatmentString = SdoUtilities.createSelectStatementString(
					stagingTable,
					sessionContext.getGeometryColumnName(),
					sessionContext.getSrid(),
					sessionContext.getStagingTableAttributeDescriptions(),
					box);

			// Builds ids with the same feature factory that queryFeatures uses, because remove
			// only works if these ids equal the keys taken from feature.getID().
			final IFeatureIdFactory featureIdFactory = new IFeatureIdFactory() {
				@Override
				public IFeatureId create(Object object) {
					return featureFactory.getObjectIDFactory().createObjectID(object, featureType);
				}
			};

			// locked features are replaced by their copies from the staging table
			final IFeatureId[] featureIds = editManager.lockedFeatureIds(
					layerIdentifier,
					featureIdFactory);
			// Removal comes before putAll because a locked feature whose staging copy lies outside
			// the box must vanish from the result; putAll alone would leave its original row in
			// place.
			for (IFeatureId featureId : featureIds) {
				features.remove(featureId);
			}

			features.putAll(queryFeatures(
					connection,
					queryCancler,
					canceler,
					featureFactory,
					featureType,
					secondaryStatmentString));

			return features;
		}
		catch (PessimisticEditSessionException exception) {
			// Session failures reach callers as the query layer's own exception type.
			throw new QueryException(exception);
		}
	}

	/**
	 * Returns an empty map for a null statement string. The cast requires the driver's result set
	 * to be a SpatialResultSet. Rows the factory turns into null are skipped, and for duplicate
	 * ids the later row wins. The loop checks cancellation before each row, so a cancelled query
	 * returns the features read so far. Every exception is wrapped in QueryException.
	 */
	private Map<IFeatureId, IFeature> queryFeatures(
			final Connection connection,
			ICancellableTray queryCancler,
			Cancellable canceler,
			final FeatureFactory featureFactory,
			final FeatureType featureType,
			final String statmentString) throws QueryException {
		final Map<IFeatureId, IFeature> features = new HashMap<IFeatureId, IFeature>();
		if (statmentString == null) {
			return features;
		}
		Statement statement = null;
		CancellableStatement cancellableStatement = null;
		try {
			statement = connection.createStatement();
			cancellableStatement = new CancellableStatement(statement);
			queryCancler.registerQuery(cancellableStatement);
			logger.debug("Object data query string: " + statmentString);
			final ResultSet resultSet = statement.executeQuery(statmentString);
			while (!canceler.isCanceled() && resultSet.next()) {
				final Feature feature = featureFactory.createFeature((SpatialResultSet) resultSet, featureType);
				if (feature != null) {
					features.put(feature.getID(), feature);
				}
			}
		}
		catch (Exception ex) {
			throw new QueryException(ex);
		}
		finally {
			// Deregistration happens in the finally block so that a failed or cancelled query does
			// not stay registered with the tray.
			queryCancler.deregisterQuery(cancellableStatement);
			DbUtilities.close(statement);
		}
		return features;
	}
}
