/*
 * Routes server requests to the adapter's metadata logic and object query logic, sharing one query
 * translator between them. Metadata, legend and symbol reads delegate to the metadata logic, or
 * return null when it is absent. A spatial query registers its own cancel flag with the tray, then
 * queries each feature type in turn, by object ids or by bounding box, reloads invalid geometries
 * and adds the features to one result set. The tray deregisters the flag on every exit path.
 */
package gis.spatialadapter.management;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.gisterm.server.ISpatialQuery;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gistermserver.Cancellable;
import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.FeatureResultSet;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GisSystem;
import gis.gistermserver.abstraction.IFeature;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.Symbol;
import gis.gistermserver.management.GeometricCondition;
import gis.gistermserver.management.GeometryConstraints;
import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.SpatialConnection;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;
import java.util.Map;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

/**
 * The class implements a facade between the server and the different 
 * query logic parts of the respective spatial adapter. Through it the 
 * server issues all database request the database adapter.
 * <br>
 * It provides the following features:
 * <ul>
 * 	<li>Query logic storage</li>
 * 	<li>Querying features and themes be utilizing the stored query logics.</li>
 * </ul>
 */
public final class QueryLogicFacade implements Serializable
{

  private final MetaDataQueryLogic metaDataQueryLogic;
  private final QueryTranslator queryTranslator;
  private final IObjectQueryLogic objectQueryLogic;

  private static final Logger logger = Logging
      .getLogger(QueryLogicFacade.class);

  public QueryLogicFacade(final MetaDataQueryLogic metaDataQueryLogic,
      final IObjectQueryLogic objectQueryLogic,
      final QueryTranslator queryTranslator)
  {
    super();
    // Only the object query logic is required; the metadata logic may be null, which the metadata
    // methods below handle by returning null.
    Ensure.ensureArgumentNotNull(objectQueryLogic);
    this.metaDataQueryLogic = metaDataQueryLogic;
    this.objectQueryLogic = objectQueryLogic;
    this.queryTranslator = queryTranslator;
  }

  public MetaDataQueryLogic getMetaDataQueryLogic()
  {
    return metaDataQueryLogic;
  }

  public MetaDataManager getMetaData(GisSystem server, SpatialConnection con,
      IProgressMonitor progressMonitor, ICancellableTray tray)
      throws QueryException
  {
    if (metaDataQueryLogic == null)
    {
      return null;
    }
    return metaDataQueryLogic.getMetaDataManager(con, progressMonitor, tray,
        server, queryTranslator);
  }

  public Legend[] readLegends(SpatialConnection conn, FeatureType theme,
      MetaDataManager metaData, final ICancellableTray queryCancler)
      throws QueryException
  {
    if (metaDataQueryLogic == null)
    {
      return null;
    }
    // The SQL statements come from the translator of the given metadata manager, not from this
    // facade's own translator field.
    return metaDataQueryLogic.readLegends(conn, queryCancler, theme, metaData
        .getQueryTranslator().getSQLStatements());
  }

  public Symbol[] readSymbols(SpatialConnection conn, String paletteName,
      List<Integer> symbolIDs, MetaDataManager metaData,
      final ICancellableTray queryCancler) throws QueryException
  {
    if (metaDataQueryLogic == null)
    {
      return null;
    }
    return metaDataQueryLogic.readSymbols(conn, queryCancler, metaData
        .getQueryTranslator().getSQLStatements(), paletteName, symbolIDs);
  }

  public final Envelope queryThemeBoundingBox(final Connection con,
      final ICancellableTray tray, FeatureType requestedFeatureType)
      throws QueryException
  {
    return objectQueryLogic.queryThemeBoundingBox(con, tray,
        requestedFeatureType);
  }

  public FeatureResultSet spatialQuery(final Connection connection,
      final ISpatialQuery spatialQuery, final ICancellableTray tray,
      final FeatureFactory featureFactory) throws QueryException
  {
    // A per-call cancel flag; registering it with the tray lets a cancel request stop this query
    // between feature types and be seen by the query logic it is passed to.
    Cancellable cancellable = new Cancellable()
    {

      private boolean isCanceled = false;

      public boolean isCanceled()
      {
        return isCanceled;
      }

      public void cancel()
      {
        isCanceled = true;
      }
    };
    tray.registerQuery(cancellable);
    try
    {
      GeometryConstraints constraints = spatialQuery
          .getGeometryConstraints();
      GeometricCondition condition = spatialQuery.getCondition();
      // The translator is shared, so this resolution stays set on it after the call and also
      // affects later queries that use the same translator.
      queryTranslator.setMinDistinguishableWorldResolution(spatialQuery
          .getMinDistinguishableWorldResolution());
      FeatureResultSet result = new FeatureResultSet();
      for (int ftIndex = 0; ftIndex < spatialQuery
          .getNumberOfFeatureTypes(); ++ftIndex)
      {
        FeatureType requestedFeatureType = spatialQuery
            .getFeatureType(ftIndex);
        Map<Object, IFeature> features;
        // Object ids take precedence over the bounding box; a feature type is skipped when the
        // query has neither ids nor a containing bounding box.
        if (spatialQuery.isObjectIDsAvailable())
        {
          List<? extends Object> objectIDs = spatialQuery.getObjectIds();
          features = objectQueryLogic.queryByObjectId(connection, tray,
              cancellable, requestedFeatureType, featureFactory, objectIDs,
              constraints, condition);
        }
        else if (spatialQuery.getCondition().hasContainingBoundingBox())
        {
          features = objectQueryLogic.queryByBoundingBox(connection, tray,
              cancellable, requestedFeatureType, featureFactory, constraints,
              condition);
        }
        else
        {
          continue;
        }
        if (queryTranslator.getMinDistinguishableWorldResolution() != 0)
        {
          logger
              .debug("query done, with factor "
                  + queryTranslator
                      .getMinDistinguishableWorldResolution());
        }
        // Returns the features gathered so far: with three feature types and a cancel during the
        // second, the result holds only the first type's features and the second type's features
        // are dropped.
        if (cancellable.isCanceled())
        {
          return result;
        }
        // Runs only when the query was not cancelled, and before the features are added, so the
        // result gets the reloaded geometries.
        spatialQuery.getInvalidGeometryReloader()
            .reloadInvalidGeometries(connection, tray, featureFactory,
                features, requestedFeatureType);
        // Checked again because reloading can take time and a cancel may arrive during it.
        if (cancellable.isCanceled())
        {
          return result;
        }
        addFeaturesToResult(result, features);
      }
      return result;
    }
    finally
    {
      // In a finally block so the flag is removed from the tray even when a query throws or
      // returns early.
      tray.deregisterQuery(cancellable);
    }
  }

  /**
   * Adds only the map's values; the object id keys are dropped.
   */
  private void addFeaturesToResult(final FeatureResultSet result,
      final Map<Object, IFeature> features)
  {
    for (IFeature feature : features.values())
    {
      result.addFeature(feature);
    }
  }
}
