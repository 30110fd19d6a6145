/*
 * Runs a vector bounding-box query as a single SQL statement that reads attributes and vector
 * geometries together, building each feature directly from the result rows. The SQL comes from the
 * query translator of the feature type's metadata manager. The statement is registered with the
 * cancellable tray while it runs, and the canceler is checked before each row. ID queries and
 * raster handling come from the base class, and raster queries go to the logic passed to the
 * constructor.
 */
package gis.spatialadapter.adapters.oraspatial;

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
import gis.gistermserver.management.GeometricCondition;
import gis.gistermserver.management.GeometryConstraints;
import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.SpatialResultSet;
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

/**
 * The ObjectQueryLogic for OraSpatial
 */
public class OnePassOraSpatialObjectQueryLogic extends AbstractObjectQueryLogic {

  private final static Logger logger = Logging.getLogger(OnePassOraSpatialObjectQueryLogic.class);

  /**
   * Without a raster logic, raster-constrained bounding-box queries go to
   * UnsupportedRasterQueryLogic.
   */
  public OnePassOraSpatialObjectQueryLogic() {
    this(new UnsupportedRasterQueryLogic());
  }

  /**
   * @param rasterQueryLogic
   *          logic to access raster data
   */
  public OnePassOraSpatialObjectQueryLogic(IRasterQueryLogic rasterQueryLogic) {
    super(new OraSpatialVectorQueryLogic(), rasterQueryLogic);
  }

  @Override
  protected Map<Object, IFeature> queryVectorFeaturesByBoundingBox(
      final Connection connection,
      ICancellableTray queryCancler,
      Cancellable canceler,
      FeatureType featureType,
      FeatureFactory featureFactory,
      GeometryConstraints geometryConstraints,
      GeometricCondition geomCond,
      Envelope box) throws QueryException {

    // The metadata manager is reached through the feature type's owner schema and GIS system, with
    // null as the argument.
    MetaDataManager metaDataManager = featureType.getOwnerSchema().getGisSystem().getMetaDataManager(null);
    QueryTranslator queryTranslator = metaDataManager.getQueryTranslator();
    // The geometry ID comes from the condition for this type, and only the containing box
    // restricts the rows.
    String sqlStr = queryTranslator.buildQueryAttrsAndVectorGeomsInBBox(featureType,
        geomCond.getGeometryID(featureType),
        box);
    return queryFeatures(connection, queryCancler, canceler, featureFactory, featureType, sqlStr);
  }

  private Map<Object, IFeature> queryFeatures(
      final Connection connection,
      ICancellableTray queryCancler,
      Cancellable canceler,
      FeatureFactory featureFactory,
      FeatureType featureType,
      String sqlString) throws QueryException {

    Map<Object, IFeature> features = new HashMap<Object, IFeature>();

    Statement statement = null;
    CancellableStatement cancellableStatement = null;
    try {
      statement = connection.createStatement();
      cancellableStatement = new CancellableStatement(statement);
      // Registered before execution so the tray can cancel the running statement; the finally
      // block deregisters it on every exit.
      queryCancler.registerQuery(cancellableStatement);
      logger.debug("Object data query string: " + sqlString);
      ResultSet resultSet = statement.executeQuery(sqlString);

      // A cancel stops reading between rows, and the features read so far are returned instead of
      // an error.
      while (!canceler.isCanceled() && resultSet.next()) {

        // The cast requires the driver's result sets to be SpatialResultSet; if they are not, the
        // ClassCastException is wrapped in a QueryException. Rows for which the factory returns
        // null are dropped, and a repeated feature ID keeps the last row's feature.
        Feature feature = featureFactory.createFeature((SpatialResultSet) resultSet, featureType);
        if (feature != null) {
          features.put(feature.getID(), feature);
        }
      }

    }
    catch (Exception ex) {
      // Any failure, SQL or otherwise, is rethrown wrapped in a QueryException.
      throw new QueryException(ex);
    }
    finally {
      queryCancler.deregisterQuery(cancellableStatement);
      DbUtilities.close(statement);
    }
    return features;
  }
}
