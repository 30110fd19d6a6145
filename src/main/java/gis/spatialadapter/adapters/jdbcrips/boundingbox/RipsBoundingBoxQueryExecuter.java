/*
 * Computes bounding envelopes for a feature type's geometries over JDBC. queryExtent borrows a
 * connection from the GisSystem under a fresh QueryId and asks RipsBoundingBoxStatementFactory for
 * one or more SQL statements covering the given object ids. It runs each statement with
 * cancellation registered and unions the resulting envelopes into one world box.
 * queryThemeBoundingBox first tries the spatial index metadata and falls back to an aggregate SQL
 * query. Each statement returns one row of four values: columns 1 and 3 give the envelope's y
 * range and columns 2 and 4 its x range.
 */
package gis.spatialadapter.adapters.jdbcrips.boundingbox;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.WorldBoxUnionBuilder;
import de.gallanix.gis.sdo.SdoUtilities;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.table.QualifiedTableName;

import gis.gisterm.gcore.WorldBox;
import gis.gistermserver.CancellableTray;
import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GisSystem;
import gis.gistermserver.abstraction.QueryId;
import gis.gistermserver.abstraction.ThemeIndexElem;
import gis.services.ServiceUtilities;
import gis.spatialadapter.adapters.jdbcrips.RIPSQueryTranslator;
import gis.spatialadapter.adapters.jdbcrips.UISObjID;
import gis.spatialadapter.management.MetaDataManager;
import gis.spatialadapter.management.QueryException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class RipsBoundingBoxQueryExecuter {

  private static final Logger logger = Logging.getLogger(RipsBoundingBoxQueryExecuter.class);

  /**
   * Returns null, after logging, when no connection can be obtained or the query fails. The
   * connection is released in finally under the same QueryId it was obtained with, so the release
   * must keep using queryID.
   */
  public static IWorldBox queryExtent(final FeatureType featureType, final UISObjID[] ids) {

    final FeatureSchema schema = featureType.getOwnerSchema();
    final GisSystem gisSystem = (GisSystem) schema.getGisSystem();
    final MetaDataManager metaDataManager = gisSystem.getMetaDataManager(null);

    // A per-call tray in which every statement run by this call is registered while it executes.
    final ICancellableTray queryCancler = new CancellableTray();

    Connection connection = null;

    final QueryId queryID = QueryId.createNew();

    try {
      connection = gisSystem.getConnection(null, queryID);
    } catch (final SQLException e) {
      logger.error(e);
      return null;
    }
    try {
      return queryBoundingBox(connection, featureType, metaDataManager, queryCancler, ids);
    } catch (final QueryException e) {
      logger.error(e);
      return null;
    } finally {
      gisSystem.releaseConnection(null, queryID);
    }
  }

  /**
   * Tries the root index node first and reads its array as {minX, minY, maxX, maxY}, so {10, 20,
   * 30, 40} gives x 10..30 and y 20..40. When that gives null, the SDO metadata extent is
   * returned, which may itself be null. The geometry column looked up is always SHAPE.
   */
  private static Envelope getThemeBoundigBoxFromSdo(final Connection connection,
      final FeatureType featureType) {

    final ThemeIndexElem themeIndexElement = featureType.getSourceMetaData();

    final QualifiedTableName qualifiedTableName = new QualifiedTableName(
        themeIndexElement.getGeometryTableName(featureType.getGeometryAttributeMetaData().getID()));

    String schemaName = qualifiedTableName.getSchemaName();

    // A table name without a schema part is looked up in the GEO schema.
    if (schemaName == null) {
      schemaName = "GEO";
    }

    final double[] values = SdoUtilities.getExtentFromRootIndexNode(connection, schemaName,
        qualifiedTableName.getTableName(), "SHAPE");
    if (values != null) {

      return new Envelope(values[0], values[2], values[1], values[3]);
    }

    return SdoUtilities.getExtentFromSdoMetaData(connection, schemaName,
        qualifiedTableName.getTableName(), "SHAPE");

  }

  /** query the bounding box for the included geometries of the spatial geometry table */
  public static Envelope queryThemeBoundingBox(final Connection conn, final FeatureType featureType,
      final ICancellableTray queryCancler) throws QueryException {

    final Envelope envelope = getThemeBoundigBoxFromSdo(conn, featureType);

    // The SQL aggregate runs only when neither index source gives an extent.
    if (envelope != null) {
      return envelope;
    }

    final String statementString = RipsBoundingBoxStatementFactory
        .createThemeBoundingBoxQueryStatement(featureType);

    logger.debug("Theme bounding box query: " + statementString + " for theme '"
        + featureType.getDisplayName() + "'");

    return executeBoundingBoxQueryStatement(conn, queryCancler, statementString);

  }

  /** Bounding box for an array of object ids */
  private static IWorldBox queryBoundingBox(final Connection conn, final FeatureType featureType,
      final MetaDataManager metaData, final ICancellableTray queryCancler, final UISObjID[] objectIds)
      throws QueryException {

    // Ids are converted to their SQL literal form first. The factory also receives the database's
    // statement limitations, so the ids can be spread over several statements.
    final String[] sqlObjectIds = new String[objectIds.length];

    for (int i = 0; i < sqlObjectIds.length; i++) {
      sqlObjectIds[i] = RIPSQueryTranslator.getSqlObjectIdString(objectIds[i]);
    }

    final String[] statementStrings = RipsBoundingBoxStatementFactory
        .createObjectsBoundingBoxQueryStatements(featureType, sqlObjectIds,
            metaData.getDatabaseMetaInfo().getStatementLimitations());

    // No statements means no extent, and the caller receives null rather than an empty box.
    if (statementStrings == null) {
      return null;
    }

    final WorldBoxUnionBuilder builder = new WorldBoxUnionBuilder();

    for (int i = 0; i < statementStrings.length; i++) {
      logger.debug("Querying WorldBox for objects: " + statementStrings[i]);
      final Envelope envelope = executeBoundingBoxQueryStatement(conn, queryCancler,
          statementStrings[i]);

      // Statements whose row yields no envelope are skipped, so only real extents enter the union.
      if (envelope != null) {
        final WorldBox worldBox = new WorldBox(envelope);
        builder.add(worldBox);
      }
    }

    final IWorldBox worldBox = builder.getWorldBox();

    logger.debug("WorldBox is " + worldBox);

    return worldBox;

  }

  /**
   * Registers the statement with both the per-call tray and the global cancel-query service, so
   * either one can cancel it while it runs. The global registration is dropped as soon as
   * executeQuery returns or throws. The local registration and the statement itself are released
   * in finally. Any exception, SQL or otherwise, is wrapped in a QueryException.
   */
  private static Envelope executeBoundingBoxQueryStatement(final Connection conn,
      final ICancellableTray queryCancler, final String sqlStr) throws QueryException {
    Statement statement = null;
    ResultSet resultSet = null;
    try {
      logger.debug("Querying BoundingBox Statement: " + sqlStr);
      statement = conn.createStatement();
      queryCancler.registerQuery(statement);

      final ICancellableTray cqService = ServiceUtilities.getCancelQueryService();
      cqService.registerQuery(statement);

      try {
        resultSet = statement.executeQuery(sqlStr);
      } finally {
        cqService.deregisterQuery(statement);
      }

      // The result set is read here, before finally closes the statement, because closing a JDBC
      // statement also closes its result set.
      return createEnvelope(resultSet);

    } catch (final Exception sqle) {
      throw new QueryException(sqle);
    } finally {
      queryCancler.deregisterQuery(statement);
      DbUtilities.close(statement);
    }
  }

  /**
   * Reads only the first row, and no row gives null. A row (5, 1, 9, 4) gives x 1..4 and y 5..9.
   */
  private static Envelope createEnvelope(final ResultSet resultSet) throws SQLException {

    if (!resultSet.next()) {
      return null;
    }

    try {
      final double llNorth = DbUtilities.getDoubleValue(resultSet, 1);
      final double llEast = DbUtilities.getDoubleValue(resultSet, 2);
      final double urNorth = DbUtilities.getDoubleValue(resultSet, 3);
      final double urEast = DbUtilities.getDoubleValue(resultSet, 4);

      logger.debug("create envelope [ " + llEast + " " + urEast + " " + llNorth + " " + urNorth
          + "]");

      return new Envelope(llEast, urEast, llNorth, urNorth);

    } catch (final NullPointerException e) {
      logger.debug("coudn't create envelope, got a null value " + e);
      return null;
    }
  }
}
