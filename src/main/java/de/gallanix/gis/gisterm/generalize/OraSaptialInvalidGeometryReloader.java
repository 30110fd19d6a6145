/*
 * Re-queries geometries for features that arrived without any spatial attribute, then drops
 * features whose first geometry is an empty collection. It first collects the attribute-less
 * features, then queries their keys in batches. Each decoded geometry is attached to the matching
 * feature in the caller's map, and finally that same map is pruned in place. Each batch statement
 * is registered with the cancellable tray while it runs, and is deregistered and closed
 * afterwards.
 */
package de.gallanix.gis.gisterm.generalize;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.geometry.validation.DefaultInvalidGeometryHandler;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.dialog.FeatureTypeUtilities;
import gis.gistermserver.CancellableStatement;
import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GeometryInterface;
import gis.gistermserver.abstraction.IFeature;
import gis.gistermserver.abstraction.SpatialAttribute;
import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.ObjectIDFactory;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;
import gis.spatialadapter.adapters.oraspatial.OraSpatialGeometryFactory;
import gis.spatialadapter.adapters.oraspatial.util.OracleSpatialUtilities;
import gis.spatialadapter.management.QueryException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class OraSaptialInvalidGeometryReloader implements IInvalidGeometryReloader {

  private static final Logger logger = Logging.getLogger(OraSaptialInvalidGeometryReloader.class);

  private final OraSpatialGeometryFactory geometryFactory = new OraSpatialGeometryFactory(
      new DefaultInvalidGeometryHandler());

  public OraSaptialInvalidGeometryReloader() {
    super();
  }

  @Override
  public void reloadInvalidGeometries(Connection connection, ICancellableTray queryCancler,
      FeatureFactory featureFactory, Map<Object, IFeature> features,
      FeatureType featureType) throws QueryException {
    // keys are queried in batches of this size
    int maxIntervall = 1000;
    List<IFeature> invalidFeatures = validateGeometries(features);
    // Example: 2500 invalid features give the batches [0,1000), [1000,2000) and [2000,2500),
    // because Math.min caps the last one. With no invalid features the loop does not run.
    for(int queryPosition = 0; queryPosition < invalidFeatures.size(); queryPosition += maxIntervall) {
      reloadInvalidGeometries(connection, queryCancler, invalidFeatures, features, featureFactory
          .getObjectIDFactory(),
          featureType, queryPosition, Math.min(invalidFeatures.size(), queryPosition + maxIntervall));
    }
    // Pruning runs after all batches, so it sees every reloaded geometry before deciding what to
    // remove from the caller's map.
    removeInvalideFeatures(features);
  }

  private void removeInvalideFeatures(Map<Object, IFeature> features) {
    // Ids are gathered first and removed afterwards, so the map is not modified while its values
    // view is being iterated.
    List<Object> invalidIds = new ArrayList<Object>();
    for(IFeature iFeature : features.values()) {
      GeometryInterface iGeometryInterface = iFeature.getGeometry(0);
      // Only the first geometry attribute is examined; an empty collection marks the feature for
      // removal.
      if(JtsGeometryUtilities.isEmptyCollection(iGeometryInterface.getGeometry())) {
        invalidIds.add(iFeature.getID());
      }
    }
    for(Object id : invalidIds) {
      features.remove(id);
    }
  }

  private void reloadInvalidGeometries(Connection connection, ICancellableTray queryCancler,
      List<IFeature> invalidFeatures, Map<Object, IFeature> features,
      ObjectIDFactory objectIDFactory, FeatureType featureType, int from, int until) throws
      QueryException {
    // Returns without touching the database when there is nothing to reload.
    if(invalidFeatures.size() == 0) {
      return;
    }
    PreparedStatement statement = null;
    CancellableStatement cancellableStatement = null;
    try {
      String primaryKeyColumnName = FeatureTypeUtilities.getGidColumnName(featureType);
      String geometryColumnName = OracleSpatialUtilities.getGeometryColumnName(featureType);
      String geometrySchemaName = DbUtilities.getSchemaName(connection,
          OracleSpatialUtilities.getGeometrySchemaName(featureType));
      String mainTableName = OracleSpatialUtilities.getGeometryTableName(featureType);

      // Builds SELECT key, geometry FROM schema.table WHERE key IN (?, ?, ...) with one
      // placeholder per feature in [from, until). For from 1000 and until 2000 that is 1000
      // placeholders. Names are concatenated into the string; only key values are bound.
      String sqlString = "SELECT " + primaryKeyColumnName + ", " + geometryColumnName + " FROM "
          + geometrySchemaName + "." + mainTableName + " WHERE "
          + primaryKeyColumnName + " IN (";
      boolean appendComma = false;
      for(int i = from; i < until; i++) {
        if(appendComma) {
          sqlString = sqlString + ", ?";
        }
        else {
          sqlString = sqlString + "?";
          appendComma = true;
        }

      }
      sqlString += ")";

      statement = connection.prepareStatement(sqlString);
      for(int i = from; i < until; i++) {
        IFeature feature = invalidFeatures.get(i);
        // Parameter indexes are 1-based and relative to the batch, so i equal to from binds index
        // 1. Only the first key value of each feature id is used.
        statement.setObject(i - from + 1, feature.getFeatureId().getKeyValues()[0]);
      }
      cancellableStatement = new CancellableStatement(statement);
      queryCancler.registerQuery(cancellableStatement);

      logger.debug("Object data query string: " + sqlString);

      ResultSet geometryResultSet = statement.executeQuery();

      IGeometryAttributeMetaData geometryAttributeMetaData = featureType
          .getGeometryAttributeMetaData((short)0);
      // Reading stops early once the statement is marked cancelled; geometries already attached
      // stay attached.
      while(geometryResultSet.next() && !cancellableStatement.isCanceled()) {
        Object geometryData = geometryResultSet.getObject(2);
        Geometry geometry = geometryFactory.createGeometry(geometryData);

        // Get object ID.
        Object id = geometryResultSet.getObject(1);
        // Attach the reloaded geometry to the feature with this id.
        IFeature feature = features.get(objectIDFactory.createObjectID(id, featureType));
        feature.addGeometryAttribute(new SpatialAttribute(geometryAttributeMetaData, geometry));
      }
      logger.debug(invalidFeatures.size() + " of " + features.size() + " geometries reloaded");

    }
    catch(SQLException ex) {
      throw new QueryException(ex);
    }
    finally {
      // This cleanup runs whether the query succeeded or threw.
      queryCancler.deregisterQuery(cancellableStatement);
      DbUtilities.close(statement);
    }

  }

  /**
   * A feature counts as invalid when it has no spatial attribute at all. The map is only read
   * here, and the list follows the map's iteration order.
   */
  public List<IFeature> validateGeometries(Map<Object, IFeature> features) {
    List<IFeature> invalidFeatures = new ArrayList<IFeature>();
    for(IFeature iFeature : features.values()) {
      if(iFeature.getSpatialAttributeCount() == 0) {
        logger.debug("add feature " + iFeature.getFeatureId().getKeyValues()[0] + " as invalid");
        invalidFeatures.add(iFeature);
      }
    }
    return invalidFeatures;
  }
}
