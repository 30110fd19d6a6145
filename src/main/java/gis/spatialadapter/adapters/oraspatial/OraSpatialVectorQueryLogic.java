/*
 * Answers vector queries for Oracle Spatial themes. The theme extent comes from application
 * properties on the theme's source metadata: a stored world box is used first, and the Oracle
 * geometry metadata extent is the fallback. An object-ID lookup gets its SQL from the query
 * translator of the feature type's schema. If no SQL is built, placeholder features come back;
 * otherwise the statement runs while registered with the cancel tray, and each row becomes a
 * feature keyed by its ID.
 */
package gis.spatialadapter.adapters.oraspatial;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.geometry.basic.BasicGeometryFactory;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gistermserver.Cancellable;
import gis.gistermserver.CancellableStatement;
import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.Feature;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IFeature;
import gis.gistermserver.abstraction.ThemeIndexElem;
import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.SpatialResultSet;
import gis.spatialadapter.management.AbstractVectorQueryLogic;
import gis.spatialadapter.management.MetaDataManager;
import gis.spatialadapter.management.QueryException;
import gis.spatialadapter.management.QueryTranslator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.sdoapi.geom.CoordPoint;
import oracle.sdoapi.util.GeometryMetaData;

public class OraSpatialVectorQueryLogic extends AbstractVectorQueryLogic {
  private final static Logger logger = Logging.getLogger(OraSpatialVectorQueryLogic.class);

  /**
   * @see gis.spatialadapter.management.AbstractVectorQueryLogic#queryThemeBoundingBox(java.sql.Connection,
   *      gis.gistermserver.ICancellableTray, gis.gistermserver.abstraction.FeatureType)
   */
  @Override
  public Envelope queryThemeBoundingBox(Connection connection,
                                        ICancellableTray queryCancler,
                                        FeatureType featureType) {
    final ThemeIndexElem sourceMetaData = featureType.getSourceMetaData();
    // These properties are only read here; the code that stores them elsewhere must use the same
    // keys and types, or the cast fails.
    final IWorldBox boundingBox = (IWorldBox)sourceMetaData.getAppProperty("BOUNDINGBOX_META");

    if (boundingBox != null) {
      // Arguments run min x, min y, max x, max y, the same order used for the lower-left and
      // upper-right corners below. For example, ulx 0, uly 10, lrx 5, lry 2 gives (0, 2, 5, 10).
      return BasicGeometryFactory.createEnvelope(boundingBox.getUlx(),
                                                 boundingBox.getLry(),
                                                 boundingBox.getLrx(),
                                                 boundingBox.getUly());
    }
    GeometryMetaData meta = (GeometryMetaData)sourceMetaData.getAppProperty("GEOMETRY_META");
    if (meta != null) {
      CoordPoint ll = meta.getExtent().getLowerLeft();
      CoordPoint ur = meta.getExtent().getUpperRight();
      return BasicGeometryFactory.createEnvelope(ll.getX(), ll.getY(), ur.getX(), ur.getY());
    }
    // Callers get null when neither property is set and must handle it.
    logger.warn("BoundingBox of theme has not been set!");
    return null;
  }

  @Override
    public Map<Object, IFeature> queryAttrsAndVectorGeomsToObjIDs(Connection connection,
                                                                ICancellableTray queryCancler,
                                                                Cancellable canceler,
                                                                FeatureType featureType,
                                                                FeatureFactory featureFactory,
                                                                int[] geomIDs,
                                                                List<? extends Object> objIDs) throws QueryException {
    if (featureType == null) {
      // A null feature type yields an empty map instead of null or an exception.
      return new HashMap<Object, IFeature>();
    }

    final MetaDataManager metaDataManager = featureType.getOwnerSchema().getGisSystem()
                            .getMetaDataManager(null);
    final QueryTranslator queryTranslator = metaDataManager.getQueryTranslator();

    // The Oracle Spatial translator returns null for a null or empty objIDs list or a missing
    // template. That null is handled below.
    final String sqlString =
            queryTranslator.buildQueryAttrsAndVectorGeomsToObjIDs(
                                                                  featureType,
                                                                  geomIDs,
                                                                  objIDs);

    return queryAttributesAndVectorGeometry(connection, queryCancler, canceler, featureType, featureFactory, sqlString, objIDs);
  }

  private Map<Object, IFeature> queryAttributesAndVectorGeometry(final Connection connection,
                                                                 final ICancellableTray queryCancler,
                                                                 final Cancellable canceler,
                                                                 final FeatureType featureType,
                                                                 final FeatureFactory featureFactory,
                                                                 final String sqlString,
                                                                 final List<? extends Object> objIDs)
          throws QueryException {
    if (sqlString == null) {
      // No statement is opened in this case; the inherited helper builds the result from objIDs
      // alone.
      return createEmptyFeatures(objIDs, featureType);
    }
    return queryFeatures(connection, queryCancler, canceler, featureFactory, featureType, sqlString);
  }


  private Map<Object, IFeature> queryFeatures(final Connection connection,
                                              final ICancellableTray queryCancler,
                                              final Cancellable canceler,
                                              final FeatureFactory featureFactory,
                                              final FeatureType featureType,
                                              final String sqlString) throws QueryException {
    // Keys are feature IDs, so a later row with a repeated ID replaces the earlier one.
    final Map<Object, IFeature> features = new HashMap<Object, IFeature>();
    Statement statement = null;
    CancellableStatement cancellableStatement = null;
    try {
      statement = connection.createStatement();
      cancellableStatement = new CancellableStatement(statement);
      // Registration lets the tray cancel the running statement from elsewhere.
      queryCancler.registerQuery(statement);

      logger.debug("Object data query string: " + sqlString);

      // get all attributes and geometries of all objids by one big SQL-String.
      final ResultSet resultSet = statement.executeQuery(sqlString);

      // Cancellation is checked before each fetch, so a cancelled query returns the rows read so
      // far instead of throwing.
      while (!canceler.isCanceled() && resultSet.next()) {
        // The driver's result set must implement SpatialResultSet; otherwise the cast fails. Rows
        // for which the factory returns null are skipped.
        final Feature feature = featureFactory.createFeature((SpatialResultSet)resultSet, featureType);
        if (feature != null) {
          features.put(feature.getID(), feature);
        }
      }
    }
    catch (Exception ex) {
      // SQL errors and cast failures alike surface as QueryException.
      throw new QueryException(ex);
    }
    finally {
      // Runs on every path. Closing the statement also closes its result set under JDBC rules.
      queryCancler.deregisterQuery(cancellableStatement);
      DbUtilities.close(statement);
    }
    return features;
  }
}
