/*
 * Runs the two raster query phases over a JDBC connection, using SQL built by the feature type's
 * QueryTranslator. queryTileIDsInBBox reads object/tile ID rows and groups them into parallel
 * lists of object IDs and their tile IDs. queryRasterGeomsToTileIDs takes such lists, cuts each
 * object's tile IDs into chunks no longer than the database's list limit, runs one query per chunk
 * and turns the rows into features. While they run, statements are registered with the caller's
 * cancel tray and the shared cancel-query service, and they are deregistered and closed in finally
 * blocks.
 */
package gis.spatialadapter.adapters.jdbcrips;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gistermserver.Cancellable;
import gis.gistermserver.CancellableStatement;
import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.Feature;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IFeature;
import gis.services.ServiceUtilities;
import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.ObjectIDFactory;
import gis.spatialadapter.SpatialResultSet;
import gis.spatialadapter.SpatialResultSetMetaData;
import gis.spatialadapter.adapters.MetaDataCache;
import gis.spatialadapter.management.DatabaseMetaInfo;
import gis.spatialadapter.management.IRasterQueryLogic;
import gis.spatialadapter.management.MetaDataManager;
import gis.spatialadapter.management.ObjectAndTileIds;
import gis.spatialadapter.management.QueryException;
import gis.spatialadapter.management.QueryTranslator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class RIPSRasterQueryLogic
    implements IRasterQueryLogic {
  /**
   * Shared cancel-query service; statements are registered here on top of the per-call tray.
   */
  private final ICancellableTray cqService = ServiceUtilities.getCancelQueryService();

  private static final Logger logger = Logging.getLogger(RIPSRasterQueryLogic.class);

  @Override
  public ObjectAndTileIds queryTileIDsInBBox(
                                            Connection conn,
                                            FeatureType featureType,
                                            int geomID,
                                            int planeID,
                                            Envelope bBox,
                                            ObjectIDFactory objIDFactory,
                                            ICancellableTray queryCancler)
      throws QueryException

  {
    // A null feature type or a null statement gives an empty result, not null.
    if (featureType == null) {
      return new ObjectAndTileIds();
    }

    Map<Object, Map> noIDs = null;
    MetaDataManager metaData = getMetadataManager(featureType);
    QueryTranslator queryTranslator = metaData.getQueryTranslator();
    String sqlStr = queryTranslator.buildQueryTileIDsInBBox(featureType, geomID, planeID,
        bBox);

    logger.debug("Raster object ID query string: " + sqlStr);
    if (sqlStr == null) {
      return new ObjectAndTileIds();
    }

    List<Object> objIDList = new Vector<Object>();
    List<List<Number>> tileIDsList = new Vector<List<Number>>();

    int nTileIDs = 0;
    Statement statement = null;
    ResultSet resultSet = null;
    try {
      statement = conn.createStatement();
      queryCancler.registerQuery(statement);
      // The shared service covers only executeQuery, while the caller's tray stays registered
      // until all rows are read.
      cqService.registerQuery(statement);
      try {
        resultSet = statement.executeQuery(sqlStr);
      }
      finally {
        cqService.deregisterQuery(statement);
      }
      if (!resultSet.next()) {
        return new ObjectAndTileIds();
      }

      List<Number> tileIDs = null; // tile IDs of the current object
      Map excTileIDs = null;
      Object lastObjID = null;

      // Column 1 is the object ID, column 2 the tile ID. Each row is compared only with the one
      // before it, so rows must arrive sorted by object ID: (5,1), (5,2), (7,3) give IDs [5, 7]
      // and tiles [[1, 2], [3]], while an ID that recurs later starts a second entry.
      do {
        Object objID = objIDFactory.createObjectID(resultSet.getObject(1), featureType);
        if (!objID.equals(lastObjID)) { // Different ID? Start a new hit entry.
          tileIDs = new Vector<Number>();
          objIDList.add(objID);
          tileIDsList.add(tileIDs);
          if (noIDs != null) {
            excTileIDs = noIDs.get(objID);
          }
          lastObjID = objID;
        }
        int tileID = resultSet.getInt(2);
        Integer tileIDObj = new Integer(tileID);

        if (excTileIDs == null || excTileIDs.get(tileIDObj) == null) {
          tileIDs.add(tileIDObj);
          ++nTileIDs;
        }
      }
      while (resultSet.next());
    }
    catch (Exception sqle) {
      // Any failure, including one from the ID factory, is rethrown as QueryException; the finally
      // block still deregisters and closes the statement, also after the early empty return.
      throw new QueryException(sqle);
    }
    finally {
      queryCancler.deregisterQuery(statement);
      DbUtilities.close(statement);
    }

    logger.debug("Found " + objIDList.size() + " object ID(s) and " +
        nTileIDs + " tile ID(s).");

    if (objIDList.isEmpty()) {
      return new ObjectAndTileIds();
    }

    return new ObjectAndTileIds(objIDList, tileIDsList);
  }

  /**
   * Resolves the MetaDataManager through the feature type's owner schema and GIS system.
   */
  private MetaDataManager getMetadataManager(FeatureType featureType) {
    return featureType.getOwnerSchema().getGisSystem().
        getMetaDataManager(null);
  }

  /**
   * Queries the raster geometries of the given objects, restricted to the given tile IDs per object.
   */
  @Override
  public Map<Object, IFeature> queryRasterGeomsToTileIDs(
                                                        Connection conn,
                                                        FeatureType featureType,
                                                        int geomID,
                                                        int planeID,
                                                        List<? extends Object> objIDs,
                                                        List<List<Number>> tileIDs,
                                                        final FeatureFactory
                                                        featureFactory,
                                                        ICancellableTray queryCancler)
      throws QueryException {
    // Returns null, not an empty map, when object IDs, tile lists or the feature type are missing.
    // tileIDs is read at the indexes of objIDs, so it needs at least as many entries.
    if (objIDs == null || tileIDs == null || objIDs.size() == 0) {
      return null;
    }

    if (featureType == null) {
      return null;
    }

    MetaDataManager metaData = getMetadataManager(featureType);

    QueryTranslator queryTranslator = metaData.getQueryTranslator();

    DatabaseMetaInfo dbMeta = metaData.getDatabaseMetaInfo();
    int maxListSize = dbMeta.getStatementLimitations().getMaxListSize();

    int nObjIDs = objIDs.size();

    Vector<String> sqlStrings = new Vector<String>(nObjIDs);

    // loop over the object IDs
    for (int i = 0; i < nObjIDs; i++) {
      Object objID = objIDs.get(i);
      List<Number> actTileIDs = tileIDs.get(i);
      int nTileIDs = 0;

      // Objects without tile IDs produce no statement.
      if (actTileIDs == null || (nTileIDs = actTileIDs.size()) == 0) {
        continue;
      }

      // If the total number of tile IDs is higher than maxListSize,
      // multiple queries have to be performed.
      int nQueries = nTileIDs / maxListSize + 1;

      // The chunk count is one more than the number of whole chunks: with maxListSize 1000, 2500
      // tiles give [0,1000), [1000,2000), [2000,2500); 2000 tiles also give 3 chunks, the last
      // empty, for which the translator returns null and nothing is added. maxListSize must be
      // positive.
      for (int j = 0; j < nQueries; j++) {
        // Calculate the number of tile IDs for this particular
        // sub-query.
        int intMin = j * maxListSize;
        int intMax = intMin + maxListSize;

        if (intMax > nTileIDs) {
          intMax = nTileIDs;
        }

        List<Number> tileIDList = actTileIDs.subList(intMin, intMax);

        String sqlString = queryTranslator.buildQueryRasterGeomsToObjID(featureType, geomID, planeID, objID,
            tileIDList);

        if (sqlString != null) {
          sqlStrings.add(sqlString);
        }
      }
    }

    // Run the query strings in a loop. The resulting features are stored in
    // a HashMap, because multiple queries may be run for one feature
    // (because of the tile IDs maxListSize).
    Map<Object, IFeature> features = new HashMap<Object, IFeature>(nObjIDs);

    int nQueries = sqlStrings.size();
    Statement statement = null;
    ResultSet resultSet = null;
    try {
      // One Statement serves every chunk query; cancellation is checked through the
      // CancellableStatement wrapper registered with the shared service.
      statement = conn.createStatement();
      queryCancler.registerQuery(statement);
      Cancellable cancelable = new CancellableStatement(statement);
      cqService.registerQuery(cancelable);
      MetaDataCache typeData = null;

      Feature f;

      try {
        for (int i = 0; i < nQueries; i++) {
          // A cancel takes effect at the next check, and the features gathered so far are
          // returned.
          if (cancelable.isCanceled()) {
            break;
          }

          logger.debug("Raster geometry query string: " + sqlStrings.get(i));

          try {
            resultSet = statement.executeQuery(sqlStrings.get(i));

            if (!resultSet.next()) {
              continue;
            }

            SpatialResultSetMetaData rSetMeta;

            rSetMeta = (SpatialResultSetMetaData) resultSet.getMetaData();
            // The type data read from the previous result set is handed to this one, so every
            // query after the first starts with the cached data; the first one gets null.
            rSetMeta.setApplicationData(typeData);

            if (cancelable.isCanceled()) {
              break;
            }

            do {
              // createFeature reads the current row; a null return skips that row.
              f = featureFactory.createFeature((SpatialResultSet) resultSet, featureType);

              if (f != null) {
                // keep only the first feature per object ID
                IFeature fOld = features.get(f.getID());

                if (fOld == null) {
                  features.put(f.getID(), f);
                }
              }
            }
            while (resultSet.next());

            if (resultSet != null) {

              // Picks up the application data left on this result set for the next query.
              SpatialResultSetMetaData metaDataSet = (SpatialResultSetMetaData) resultSet.getMetaData();
              typeData = metaDataSet.getApplicationData();
            }
          }

          finally {
            // Each result set is closed before the next query runs on the same statement.
            DbUtilities.close(resultSet);
          }
        }
      }

      finally {
        cqService.deregisterQuery(cancelable);
        queryCancler.deregisterQuery(statement);
        DbUtilities.close(statement);
      }

      logger.debug("Queried " + features.size() + " object(s).");

      return features;
    }
    catch (Exception sqle) {
      // Any failure, including creating the statement, is rethrown as QueryException.
      throw new QueryException(sqle);
    }
  }
}
