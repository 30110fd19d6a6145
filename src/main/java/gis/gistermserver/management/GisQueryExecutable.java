/*
 * Runs one GisQuery against a GisSystemInterface and returns its features as a FeatureProxySet.
 * queryFeatures builds a geometric condition from the current view box and the type's geometry
 * attribute, plus a raster constraint from the pyramid plane nearest the current scale. It then
 * executes the spatial query, maps the result through FeatureMapper and attaches the whole theme's
 * extent. That extent is fetched once per FeatureType object and kept in a static cache shared by
 * all instances. cancel() aborts the running statement through the shared canceller.
 */
package gis.gistermserver.management;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.basic.PyramidPlane;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;
import de.gallanix.gis.gisterm.server.ISpatialQuery;
import de.gallanix.gis.gisterm.server.SpatialQuery;
import de.gallanix.gis.gisterm.server.util.IOracleQueryExceptionTypeVisitor;
import de.gallanix.gis.gisterm.server.util.OracleExceptionUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.management.GisQuery;
import gis.gisterm.management.IQueryContext;
import gis.gisterm.management.QueryResultListener;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.layer.datasource.vector.AbstractVectorQueryExecutable;
import gis.gisterm.map.layer.datasource.vector.IVectorDataTransformer;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;
import gis.gistermserver.DefaultCancelQueriesService;
import gis.gistermserver.abstraction.FeatureResultSet;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.abstraction.QueryId;
import gis.gistermserver.abstraction.RasterAttributeMetaData;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;
import gis.spatialadapter.management.QueryException;

import java.util.Collections;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.core.util.Ensure;

public class GisQueryExecutable extends AbstractVectorQueryExecutable {
	private static final Logger logger = Logging.getLogger( GisQueryExecutable.class );
	
	private final GisQuery gisQuery;
	/**
	 * Set in the finally block of queryFeatures, so it becomes true after success, failure or
	 * interruption alike.
	 */
	private boolean requestFinished = false;
	/**
	 * Handed to executeSpatialQuery so that cancel() can abort the running statement.
	 */
	private final DefaultCancelQueriesService queryCancler = new DefaultCancelQueriesService();
	private final IQueryContext context;
	private final GisSystemInterface gisSystem;

	public GisQueryExecutable(
			GisQuery gisQuery,
			IQueryContext context,
			GisSystemInterface gisSystem,
			IVectorDataTransformer vectorDataTransformer, IDataAfterGeoRequestUpdateable[] updateables
	) throws TransformationFailedException {
		// super(...) must come first, so a null context fails here with a NullPointerException;
		// context itself is never passed to Ensure.
		super( vectorDataTransformer, context.getRenderContext().getWorldBox(), updateables );
		Ensure.ensureArgumentNotNull( gisQuery );
		Ensure.ensureArgumentNotNull( gisSystem );
		this.context = context;
		this.gisQuery = gisQuery;
		this.gisSystem = gisSystem;
	}

	@Override
	protected final FeatureProxySet queryFeatures() throws InterruptedException, Exception {
		logger.debug( "GisTermServer: Start query :" );
		// A fresh ID for each call, used in the log messages so an exception can be tied to its
		// query.
		final QueryId queryId = QueryId.createNew();
		final FeatureProxySet featureQueryResult;
		try {
			// Checks for interruption before anything is sent to the server.
			ProgressUtilities.checkInterrupted( this );
			logger.debug( "GisTermServer: Query " + gisSystem.getName() + ": " );
			final FeatureType featureType = gisQuery.getFeatureType();
			featureQueryResult = doQuery( queryId, featureType );
			// A null result, meaning no result set or zero hits, gets no envelope.
			if( featureQueryResult != null ) {
				// A failed extent lookup caches null too, so containsKey stays true and that
				// type's extent is not asked for again.
				if( !extentByFeatureType.containsKey( featureType ) ) {
					final Envelope envelope = queryEnvelope( gisQuery.getFeatureType() );
					extentByFeatureType.put( featureType, envelope );
				}
				featureQueryResult.setPredefinedEnvelope( extentByFeatureType.get( featureType ) );
			}
		}
		catch( final InterruptedException e ) {
			throw e;
		}
		catch( final Exception exception ) {
			// Classifies the exception: both cancel cases throw an InterruptedException out of
			// accept, which skips the error log, while fatal and other exceptions fall through to
			// be logged and rethrown.
			OracleExceptionUtilities.getOracleQueryExceptionType( exception ).accept(
					new IOracleQueryExceptionTypeVisitor<InterruptedException>() {
						@Override
						public void visitCanceled() throws InterruptedException {
							logger.debug( "GisTermServer: Exception in query (query-ID=" + queryId + "): ", exception );
							throw new InterruptedException(
									exception.getMessage() );
						}

						@Override
						public void visitCanceledAndFatal() throws InterruptedException {
							logger
									.fatal(
											"GisTermServer: Fatal Oracle Database error occurred in query (query-ID) "
													+ queryId + " , but statement canceled by user.", exception );
							throw new InterruptedException( exception.getMessage() );
						}

						@Override
						public void visitFatal() {
							// nothing to do for fatal exception
						}

						@Override
						public void visitOther() {
							// nothing to do for usual exception
						}
					} );
			logger.error( "GisTermServer: Exception in query (query-ID=" + queryId + "): ", exception );
			throw exception;
		}
		finally {
			// Runs on every exit path, the rethrows above included.
			requestFinished = true;
		}
		return featureQueryResult;
	}

	@Override
	public QueryResultListener getQueryResultListener() {
		return gisQuery.getQueryResultListener();
	}


	/**
	 * Asks for the whole theme's bounding box, not the view's, with its own canceller that
	 * cancel() does not reach; a QueryException is logged and yields null instead of failing the
	 * feature query.
	 */
	private Envelope queryEnvelope( final FeatureType featureType ) {
		try {
			final QueryId queryId = QueryId.createNew();
			return gisSystem.getThemeBoundingBox( queryId, featureType, null, null,
					new DefaultCancelQueriesService() );
		}
		catch( final QueryException e ) {
			logger.warn( "Error reading db extent ", e );
		}
		return null;
	}


	/**
	 * Combines the type's geometry attribute and the view box into the condition, and the raster
	 * pyramid choice into the constraints, then delegates.
	 */
	private FeatureProxySet doQuery( QueryId queryID, FeatureType featureType )
	throws InterruptedException, QueryException {
		final Hashtable<Integer, Integer> attributeTable = getGeometryAttributes(
				featureType );
		final GeometricCondition geometricCondition = new GeometricCondition( attributeTable,
				getGeometricConditionsBBox() );
		final GeometryConstraints geometryConstraints = getGeometricConstraints( featureType );
		return doQuery( queryID, featureType, geometricCondition, geometryConstraints );
	}

	private FeatureProxySet doQuery(
			QueryId queryID,
			FeatureType featureType,
			GeometricCondition gCond,
			GeometryConstraints gCons )
	throws InterruptedException, QueryException {
		final ISpatialQuery spatialQuery = createSpatialQuery( queryID, featureType, gCond, gCons );

		// Checked again after the query is built, as the last point before the server call.
		ProgressUtilities.checkInterrupted( this );

		final FeatureResultSet resultSet = gisSystem.executeSpatialQuery(
				spatialQuery, null, null, queryCancler );
		// A null result set and an empty one both return null, so zero hits yields no
		// FeatureProxySet.
		if( resultSet == null ) {
			logger.debug( "GisTermServer: Returned query is null." );
			return null;
		}
		if( resultSet.getFeatureCount() > 0 ) {
			logger.debug( gisQuery.getName() + ": " + resultSet.getFeatureCount() + " object(s) selected" );
			// The query's own feature factory is passed; when it is null, FeatureMapper falls back
			// to a DefaultGISFeatureFactory.
			final FeatureProxySet mapResultSet = FeatureMapper.mapResultSet( resultSet, gisQuery.getFeatureFactory() );
			logger.debug( "Serverthread " + this + " : Result ready" );
			return mapResultSet;
		}
		else {
			logger.debug( gisQuery.getName() + ": 0 objects selected" );
			return null;
		}
	}

	private ISpatialQuery createSpatialQuery(
			QueryId queryID, FeatureType featureType, GeometricCondition gCond,
			GeometryConstraints gCons ) {
		// When the query carries object IDs, the spatial query is limited to those listed for this
		// feature type.
		if( gisQuery.getFeatureTypesObjIDs() != null ) {
			final List objectIds = gisQuery.getFeatureObjectIds( featureType );
			return SpatialQuery.createQuery(
					queryID, featureType, context, gCond, gCons, objectIds );
		}
		else {
			return SpatialQuery.createQuery( queryID, featureType, context, gCond, gCons );
		}
	}

	/**
	 * Builds exactly one constraint element, filed under the type ID and naming the geometry
	 * attribute ID. Only a RASTER geometry gets a RasterConstraint, holding the pyramid plane
	 * nearest the render context's logical scale; with no such plane the element has none.
	 */
	private GeometryConstraints getGeometricConstraints( FeatureType featureType ) {
		final GeometryConstraints gCons = new GeometryConstraints();
		RasterConstraint rastCons = null;

		final IGeometryAttributeMetaData geometryAttributeMetadata = featureType
				.getGeometryAttributeMetaData();

		if( geometryAttributeMetadata != null ) {
			if( geometryAttributeMetadata.getGeometryType() == GeometryType.RASTER ) {
				final RasterAttributeMetaData rast = (RasterAttributeMetaData) geometryAttributeMetadata;
				final PyramidPlane pplane = rast.getNearestPyramidPlane(
						context.getRenderContext().getLogicalScale() );

				if( pplane != null ) {
					rastCons = new RasterConstraint(
							pplane.getPlaneID() );
				}
				else {
					rastCons = null;
				}
			}
		}
		else {
			rastCons = null;
		}

		final GeometryConstraintElem gce = new GeometryConstraintElem( geometryAttributeMetadata
				.getID(), rastCons );
		gCons.addConstraint( featureType.getID(), gce );

		return gCons;
	}

	/**
	 * Converts the superclass's source world box to a JTS envelope, or null when there is no box.
	 */
	private Envelope getGeometricConditionsBBox() {
		final IWorldBox worldBox = getSourceSrsWorldBox();
		return worldBox == null ? null : WorldBoxUtilities.asEnvelope( worldBox );
	}

	/**
	 * A one-entry table from the type's ID to its geometry attribute's ID, the form
	 * GeometricCondition.getGeometryID looks up.
	 */
	private Hashtable<Integer, Integer> getGeometryAttributes( FeatureType featureType ) {
		final Hashtable<Integer, Integer> geometryTable = new Hashtable<Integer, Integer>();

		final IGeometryAttributeMetaData geometryType = featureType.getGeometryAttributeMetaData();

		geometryTable.put( new Integer( featureType.getID() ),
				new Integer( geometryType.getID() ) );
		return geometryTable;
	}

	public boolean isQueryFinished() {
		return requestFinished;
	}

	@Override
	public void cancel() {
		super.cancel();
		queryCancler.cancelAllQueries();
	}

	/**
	 * Keyed by object identity, so equal but distinct FeatureType objects get separate entries,
	 * and no code here removes entries. The synchronized wrapper guards each single call, but
	 * containsKey and put in queryFeatures are two calls, so two executables may both fetch the
	 * same extent.
	 */
	private static final Map<FeatureType, Envelope> extentByFeatureType = Collections
			.synchronizedMap( new IdentityHashMap<FeatureType, Envelope>() );
}
