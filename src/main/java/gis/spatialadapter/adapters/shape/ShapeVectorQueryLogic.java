/*
 * Answers vector queries against shape tables over JDBC. Feature names are turned back into table
 * names by replacing '@' with '_', then SQL is built directly: ids inside a box are selected with
 * an Intersects test on the GEOMETRY column and handed to the inherited queryObjectIdsInBBox, and
 * full rows for a list of ids are fetched with an IN clause and turned into features by the given
 * factory. Bounding boxes come from the ShapeDBManager singleton's metadata rather than from a
 * query.
 */
package gis.spatialadapter.adapters.shape;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.sql.DbUtilities;

import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.Feature;
import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.ObjectIDFactory;
import gis.spatialadapter.SpatialConnection;
import gis.spatialadapter.SpatialResultSet;
import gis.spatialadapter.adapters.shape.jdbc.ShapeDBManager;
import gis.spatialadapter.management.AbstractVectorQueryLogic;
import gis.spatialadapter.management.MetaDataManager;
import gis.spatialadapter.management.QueryException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * ShapeVectorQueryLogic class
 *
 */
public class ShapeVectorQueryLogic
    extends AbstractVectorQueryLogic {

  private static final Logger logger = Logging.getLogger(ShapeVectorQueryLogic.class);

  public ShapeVectorQueryLogic() {}

  /**
   * Query the envelope for a theme.
   */
  public Envelope queryThemeBoundingBox(SpatialConnection conn, FeatureType featureType,
      MetaDataManager metaData, ICancellableTray queryCancler) {
    logger.debug("ShapeVectorQueryLogic.queryThemeBoundingBox");
    String name = featureType.getName();
    name = name.replace('@', '_');

    // The envelope is looked up by table name, so feature roads@main is looked up as roads_main.
    Envelope bb = ShapeDBManager.getInstance().getMetadata().getEnvelope(name);
    logger.debug("ShapeName=" + name);
    logger.debug(bb.toString());
    return bb;
  }

  public List queryObjIDsInBBox(SpatialConnection conn, FeatureType featureType,
      int geomID, MetaDataManager metaData, Envelope bBox, ObjectIDFactory objIDFactory,
      ICancellableTray queryCancler) throws QueryException {
    logger.debug("##### ShapeVectorQueryLogic.queryObjIDsInBBox #####");

    logger.debug("FeatureTypeID='" + featureType.getID() + "', geomID='" + geomID + "'");
    logger.debug(String.valueOf(bBox));
    logger.debug("ObjectIDFactory " + objIDFactory.getClass().getName());
    logger.debug("###################################################");

    String table = featureType.getName().replace('@', '_');
    String sql = "select ENTITY_ID from " + table;

    // Without a box every id in the table is selected. For a box from (0,0) to (10,5) the clause
    // reads where Intersects ( GEOMETRY , Envelope (0.0 , 0.0 , 10.0 , 5.0 ) ) = 1.
    if (bBox != null) {
      sql = sql + " where Intersects " + "( " + "GEOMETRY" + " , Envelope ("
          + bBox.getMinX() + " , " + bBox.getMinY()
          + " , " + bBox.getMaxX() + " , " + bBox.getMaxY() + " ) ) = 1";
    }

    return queryObjectIdsInBBox(conn, featureType, objIDFactory, sql, queryCancler);
  }

  public Map queryAttrsAndVectorGeomsToObjIDs(SpatialConnection conn, FeatureType featureType, int[] geomIDs,
      MetaDataManager metaData, List objIDs,
      FeatureFactory featureFactory, ICancellableTray queryCancler) throws QueryException {
    logger.debug("ShapeVectorQueryLogic.queryAttrsAndVectorGeomsToObjIDs");
    logger.debug("featureTypeID='" + featureType.getID() + "'");
    if (geomIDs == null) {
      logger.debug("geomIDs is null!");
    }
    else {
      for (int i = 0; i < geomIDs.length; i++) {
        logger.debug("geomIDs[" + i + "]=" + geomIDs[i]);
      }
    }
    logger.debug("num objIDs = " + objIDs.size());
    if (featureFactory == null) {
      logger.debug("FeatureFactory is null!");
    }

    Map features = null;
    if (featureType == null) {
      return null;
    }
    // The map is sized to the id count; an empty list returns an empty map without touching the
    // database, which also keeps the last-element access below from failing.
    int nObjIDs = objIDs.size();
    features = new HashMap(nObjIDs);
    // no ids, nothing to query
    if (nObjIDs == 0) {
      return features;
    }
    String sql = "select * from " + featureType.getName().replace('@', '_') + " where " +
        "ENTITY_ID" + " in (";
    // All ids but the last get a trailing comma and the last closes the list, so ids 3, 7 and 9
    // give in (3,7,9); each element must be a ShapeObjectID for the cast.
    for (int i = 0; i < nObjIDs - 1; i++) {
      sql += ( (ShapeObjectID) objIDs.get(i)).getIntEntity() + ",";
    }
    sql += ( (ShapeObjectID) objIDs.get(nObjIDs - 1)).getIntEntity() + ")";

    ResultSet resultSet = null;
    Statement statement = null;
    try {
      statement = conn.createStatement();
      // Registering the statement lets the cancel tray abort it while it runs; the finally block
      // deregisters it on every path.
      queryCancler.registerQuery(statement);
      resultSet = statement.executeQuery(sql);
      while (resultSet.next()) {
        Feature f = featureFactory.createFeature( (SpatialResultSet) resultSet, featureType, metaData);
        if (f != null) {
          // Features are keyed by their id, so a row repeating an id replaces the earlier feature.
          features.put(f.getID(), f);
        }
      }
    }
    catch (SQLException e) {
      // An SQL error fails the whole query; no partial map is returned.
      throw new QueryException(e);
    }
    finally {
      queryCancler.deregisterQuery(statement);
      // Under JDBC, closing the statement also closes its open result set.
      DbUtilities.close(statement);
    }
    return features;
  }

}
