/*
 * Reads features of a RIPS theme, each with its attributes and vector geometries, for given object
 * IDs. It also deletes one geometry of an object and passes bounding-box queries to
 * RipsBoundingBoxQueryExecuter. The map-returning query first checks whether all requested
 * geometries share one table. If they do, the RIPSQueryTranslator builds SQL for all of them at
 * once; otherwise it builds SQL per geometry ID. The private executor runs every command on one
 * Statement registered with the caller's cancel tray and the global cancel service, creates
 * features through the FeatureFactory, and merges geometries of the same object when several
 * queries ran.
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
import gis.gistermserver.abstraction.SpatialAttribute;
import gis.gistermserver.abstraction.ThemeIndexElem;
import gis.services.ServiceUtilities;
import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.SpatialResultSet;
import gis.spatialadapter.adapters.jdbcrips.boundingbox.RipsBoundingBoxQueryExecuter;
import gis.spatialadapter.management.AbstractVectorQueryLogic;
import gis.spatialadapter.management.MetaDataManager;
import gis.spatialadapter.management.QueryException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RIPSVectorQueryLogic extends AbstractVectorQueryLogic {

    /**
     * Global cancel-query service; each query statement is wrapped and registered here for its
     * run, in addition to the caller's tray.
     */
    private final static ICancellableTray cqService = ServiceUtilities.getCancelQueryService();

    private final static Logger           logger    = Logging.getLogger(RIPSVectorQueryLogic.class);

    /**
     * Abfage nach der Umringeckpunkte des gewünschten Themas
     *
     * @param connection Aktuelle Datenbank connection
     * @param queryCancler
     * @param featureType Name der Auszugebenen Thematik
     * @throws QueryException
     */
    @Override
    public Envelope queryThemeBoundingBox(Connection connection, ICancellableTray queryCancler,
                                          FeatureType featureType) throws QueryException {
        // Delegates entirely; note the executer takes the tray as its last argument.
        return RipsBoundingBoxQueryExecuter.queryThemeBoundingBox(connection, featureType,
                queryCancler);
    }

    /**
     * Auslesen eines Features vom Datenbank server
     *
     * @param connection Aktuelle Datenbank connection
     * @param featureType Informationen zum Feature welches ausgelesen warerd
     * @param featureFactory
     * @param canceler Interface zum Abfangen von Abgebruchenen Abfragen
     * @throws QueryException
     */
    public IFeature queryAttrsAndVectorGeomsToObjIDs(Connection connection,
                                                     FeatureType featureType, int geometryId, Object objectId,
                                                     FeatureFactory featureFactory, ICancellableTray canceler) throws QueryException {
        // The ICancellableTray passed in here becomes the tray the executor registers with, so it
        // must not be null. The separate Cancellable argument is given as null.
        Map<Object, IFeature> features = queryAttrsAndVectorGeomsToObjIDs(connection,
                                                                          canceler,
                                                                          /* canceller */null,
                                                                          featureType,
                                                                          featureFactory,
                                                                          new int[] { geometryId },
                                                                          Collections
                                                                                  .singletonList(objectId));

        // Only the first map value is returned. With a single object ID asked for, that is the
        // feature for it, or null when the map came back empty.
        Iterator<IFeature> itFeatures = features.values().iterator();
        if (!itFeatures.hasNext()) {
            return null;
        }
        return itFeatures.next();
    }

    /**
     * Genereller Datenbank-Abfrage für gewisse geometrieTypen
     *
     * @param featureType Informationen zum Feature welches ausgelesen werden
     *            soll
     * @throws QueryException
     */
    @Override
    public Map<Object, IFeature> queryAttrsAndVectorGeomsToObjIDs(
                                                                  Connection connection,
                                                                  ICancellableTray queryCancler,
                                                                  Cancellable canceler,
                                                                  FeatureType featureType,
                                                                  FeatureFactory featureFactory,
                                                                  int[] geomIDs,
                                                                  List<? extends Object> objIDs) throws QueryException {

        // A missing feature type yields null rather than an empty map. objIDs, read right after,
        // must be non-null.
        if (featureType == null) {
            return null;
        }
        int nObjIDs = objIDs.size();
        Map<Object, IFeature> features = new HashMap<>(nObjIDs);

        ThemeIndexElem themeIndex = featureType.getSourceMetaData();

        // Try to determine whether all vector geometries of the given index are
        // stored in the same
        // storage unit (table or view).
        int nGeoms = (geomIDs != null ? geomIDs.length : 0);
        // Null geometry IDs count as zero. Zero or one geometry always counts as one table, so the
        // single-query branch is taken.
        boolean allGeomsWithOneQuery = isGeometryDataInSameTable(themeIndex, geomIDs, nGeoms);

        MetaDataManager metaDataManager = getMetaDataManager(featureType);
        // The manager must supply a RIPSQueryTranslator, or this cast fails.
        RIPSQueryTranslator queryTranslator = (RIPSQueryTranslator) metaDataManager.getQueryTranslator();

        List<String> allSQLCommands = new ArrayList<String>();

        if (allGeomsWithOneQuery) {
            // One translator call covers every geometry ID together with all object IDs.
            String[] newSQLCommands = queryTranslator.buildQueryAttrsAndVectorGeomsToObjIDsNEW(featureType,
                                                                                               geomIDs,
                                                                                               objIDs);

            if (newSQLCommands != null) {
                allSQLCommands.addAll(Arrays.asList(newSQLCommands));
            } else {
                // With no SQL, every object ID gets an empty feature. allSQLCommands stays empty,
                // so the executor runs no query and returns just these features.
                Map<Object, IFeature> emptyFeatures = createEmptyFeatures(objIDs, featureType);
                logger.debug("Generating empty Features due to empty SQL String");
                features.putAll(emptyFeatures);
            }
        } else {
            // Each geometry ID gets its own commands across all object IDs. For example, IDs {3,
            // 7} stored in two tables produce two translator calls. A null result is skipped here
            // without creating empty features.
            for (int i = 0; i < nGeoms; i++) {

                String[] newSQLCommands = queryTranslator.buildQueryAttrsAndVectorGeomsToObjIDsNEW(featureType,
                                                                                                   new int[] { geomIDs[i] },
                                                                                                   objIDs);

                if (newSQLCommands != null) {
                    allSQLCommands.addAll(Arrays.asList(newSQLCommands));
                }
            }
        }

        // The features map passed in is filled by the executor and returned as the same instance.
        return queryAttrsAndVectorGeometries(connection,
                                             featureFactory,
                                             featureType,
                                             features,
                                             allGeomsWithOneQuery,
                                             allSQLCommands,
                                             queryCancler);
    }

    /**
     * Daten vom Datenbankserver anziehen und mit bestehenden Features gruppieren
     *
     * @param connection
     * @param featureFactory
     * @param fType
     * @param features
     * @param allGeomsWithOneQuery
     * @param allSQLCommands
     * @param queryCancler
     * @return Returns a new Map with all selected IFeatures
     * @throws QueryException
     */
    private Map<Object, IFeature> queryAttrsAndVectorGeometries(Connection connection,
                                                                FeatureFactory featureFactory,
                                                                FeatureType fType,
                                                                Map<Object, IFeature> features,
                                                                boolean allGeomsWithOneQuery,
                                                                List<String> allSQLCommands,
                                                                ICancellableTray queryCancler) throws QueryException {
        logger.debug("number of queries: " + allSQLCommands.size());
        // One Statement is reused for every command, so all commands share one registration with
        // each cancel tracker.
        Statement statement = null;
        CancellableStatement cancellableStatement = null;
        ResultSet resultSet = null;
        try {
            long beginTime = System.currentTimeMillis();
            statement = connection.createStatement();
            // queryCancler is used without a null check, so callers must pass a tray.
            queryCancler.registerQuery(statement);
            cancellableStatement = new CancellableStatement(statement);
            cqService.registerQuery(cancellableStatement);
            for (String sqlString : allSQLCommands) {

                logger.debug("Object data query string: " + sqlString);
                // Each command replaces the previous result set, which the inner finally has
                // already closed.
                resultSet = statement.executeQuery(sqlString);

                try {
                    // Cancellation is checked once per command, after the query ran and before
                    // rows are read. A cancelled statement skips reading rows, but the loop still
                    // moves on to the next command.
                    if (!cancellableStatement.isCanceled()) {
                        // Every row must arrive as a SpatialResultSet for the factory cast. The
                        // factory may return null for a row, and such rows are dropped.
                        while (resultSet.next()) {

                            // creates the IFeature
                            Feature feature = featureFactory.createFeature((SpatialResultSet) resultSet,
                                                                           fType);

                            if (feature != null) {

                                if (allGeomsWithOneQuery) {
                                    // In the single-query case, a later row with the same ID
                                    // replaces the earlier feature.
                                    features.put(feature.getID(), feature);
                                } else {// add new geometry to already
                                        // existing feature
                                    IFeature featureOld = features.get(feature.getID());
                                    // When several queries ran, a later query contributes only its
                                    // geometries to a feature already in the map, and its other
                                    // attributes are discarded. For example, the query for
                                    // geometry 3 creates feature 42, and the row for 42 from the
                                    // geometry 7 query adds its geometry to that feature.
                                    if (featureOld != null) {
                                        // only the new SpatialAttribute of the
                                        // feature has to be given to the
                                        // existing
                                        // one
                                        for (SpatialAttribute attribute : feature.getAllGeometries()) {
                                            featureOld.addGeometryAttribute(attribute);
                                        }
                                    } else {
                                        features.put(feature.getID(), feature);
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    DbUtilities.close(resultSet);
                }
            }

            long endTime = System.currentTimeMillis();
            logger.debug("Object data query performed in " + ((endTime - beginTime) / 1000.0) + " seconds.");
            logger.debug("Queried " + features.size() + " object(s).");
        } catch (Exception ex) {
            // Any failure, including SQL errors and the cast above, reaches the caller as a
            // QueryException.
            throw new QueryException(ex);
        } finally {
            // Runs whether the loop finished or threw, so both registrations made above are undone
            // and the statement is closed.
            queryCancler.deregisterQuery(statement);
            cqService.deregisterQuery(cancellableStatement);

            DbUtilities.close(statement);
        }
        return features;
    }

    /**
     * Informationen der Vektor Geometrie des Umrings und der Pixel in
     * unterschiedlichen Datenbanktabellen liegen oder in der gleichen Tabelle
     *
     * @param indexElem Informationen zum aktuellen Thema
     * @param geometryIds
     * @param nGeoms
     * @return boolean: true - Die Daten sind in der gleichen Tabelle zu finden
     */
    private boolean isGeometryDataInSameTable(ThemeIndexElem indexElem, int[] geometryIds,
                                              int nGeoms) {
        // Stays true for zero or one geometry, since there is nothing to compare.
        boolean allGeomsWithOneQuery = true;

        if (nGeoms > 1) {
            String geomTable1 = null;

            // A first geometry taken from attributes leaves geomTable1 null, so any later geometry
            // with a table name counts as a different table. For example, IDs {1, 2} where 2 lives
            // in table T give "T".equals(null), which is false.
            if (!indexElem.isGeometryFromAttributes(geometryIds[0])) {
                geomTable1 = indexElem.getGeometryTableName(geometryIds[0]);
            }

            // Every later geometry is compared only with the first one, and the loop stops at the
            // first mismatch.
            for (int i = 1; i < nGeoms; i++) {
                String geomTable2 = indexElem.getGeometryTableName(geometryIds[i]);
                if (!geomTable2.equals(geomTable1)) {
                    allGeomsWithOneQuery = false;
                    break;
                }
            }
        }
        return allGeomsWithOneQuery;
    }

    /**
     * Löschen von Einträgen in der Datenbank
     *
     * @param connection Aktuelle Datenbank connection
     * @param featureType Informationen zum aktuellen Feature/Thema
     * @param geometryId Id das Auszulesenen Feature
     * @param uisObjId Identifikationsart für bestimmte Geometrie-typen
     * @param metaData
     * @throws SQLException
     */
    public void deleteAttrsAndVectorGeomsToObjId(Connection connection, FeatureType featureType,
                                                 int geometryId, UISObjID uisObjId,
                                                 MetaDataManager metaData) throws SQLException {
        // The translator builds one delete statement for the given geometry and object ID.
        RIPSQueryTranslator queryTranslator = (RIPSQueryTranslator) metaData.getQueryTranslator();
        String sqlStatement = queryTranslator.buildDeleteVectorGeomToObjId(featureType,
                                                                           geometryId,
                                                                           uisObjId);

        Statement statement = null;
        try {
            // Autocommit is turned off so the delete takes effect only through the explicit
            // commit.
            connection.setAutoCommit(false);
            statement = connection.createStatement();

            logger.debug("executing delete statement: " + sqlStatement);
            statement.executeUpdate(sqlStatement);
            connection.commit();
        } finally {
            // The rollback also runs after a successful commit, where nothing is pending. After a
            // failure it undoes the delete. Autocommit is then set to true, whatever it was before
            // the call.
            connection.rollback();
            connection.setAutoCommit(true);
            DbUtilities.close(statement);
        }
    }

    /**
     * Informationen ziehen des aktuellen verwalters Datenbank
     *
     * @param featureType Feature-Typ, dessen GIS-System den Verwalter liefert
     */
    private MetaDataManager getMetaDataManager(FeatureType featureType) {
        // The manager comes from the GIS system that owns the feature type's schema, looked up
        // with a null argument.
        return featureType.getOwnerSchema().getGisSystem().getMetaDataManager(null);
    }

}
