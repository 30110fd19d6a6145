/*
 * Works out the extent of a feature type, or of chosen features of it, by running SQL built by an
 * IBoundingBoxStatementFactory and turning each result into an Envelope through the subclass's
 * createEnvelope. queryExtent borrows a connection from the GIS system and hands it to
 * queryBoundingBox, which runs one statement per generated string and unions the envelopes; the
 * connection is given back afterwards. queryThemeBoundingBox first asks the spatial index metadata
 * for an extent and runs SQL only when none is found. Each statement is registered with a local
 * and a global cancel tray while it runs.
 */
package gis.spatialadapter.adapters.jdbc.boundingbox;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.WorldBoxUnionBuilder;
import de.gallanix.gis.sdo.utilities.SdoUtilities;
import de.gallanix.lib.db.sql.DbUtilities;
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
import gis.spatialadapter.management.MetaDataManager;
import gis.spatialadapter.management.QueryException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import net.gallanix.commons.core.logging.ILogger;
import net.gallanix.gis.feature.IFeatureId;

public abstract class AbstractBoundingBoxQueryExecuter<T extends IFeatureId> {

  private static final ILogger logger = Logging.getLogger(AbstractBoundingBoxQueryExecuter.class);

  private final IBoundingBoxStatementFactory<T> boundingBoxStatementFactory;

  public AbstractBoundingBoxQueryExecuter(
      IBoundingBoxStatementFactory<T> boundingBoxStatementFactory) {
    this.boundingBoxStatementFactory = boundingBoxStatementFactory;
  }

  /**
   * Returns null when no connection can be had, when a query fails, or when the factory yields no
   * statements; errors are logged rather than thrown.
   */
  public final IWorldBox queryExtent(FeatureType featureType, T[] ids) {
    FeatureSchema schema = featureType.getOwnerSchema();
    GisSystem gisSystem = (GisSystem) schema.getGisSystem();
    MetaDataManager metaDataManager = gisSystem.getMetaDataManager(null);
    ICancellableTray queryCancler = new CancellableTray();
    QueryId queryID = QueryId.createNew();
    Connection connection;
    try {
      connection = gisSystem.getConnection(null, queryID);
    }
    catch (SQLException e) {
      logger.error(e);
      return null;
    }
    // The try starts only after the connection is obtained, so the release runs only for a
    // connection actually handed out, with the same query id.
    try {
      return queryBoundingBox(connection, featureType, metaDataManager, queryCancler, ids);
    }
    catch (QueryException e) {
      logger.error(e);
      return null;
    }
    finally {
      gisSystem.releaseConnection(null, queryID);
    }
  }

  private IWorldBox queryBoundingBox(Connection conn, FeatureType featureType,
      MetaDataManager metaData, ICancellableTray queryCancler, T[] objectIds)
      throws QueryException {
    // Ids become SQL literals first; the database's statement limitations go to the factory, which
    // returns an array of statements, each run below.
    String[] sqlObjectIds = boundingBoxStatementFactory.getSqlFeatureIdStrings(objectIds);
    String[] statementStrings =
        boundingBoxStatementFactory.createObjectsBoundingBoxQueryStatements(featureType,
            sqlObjectIds, metaData.getDatabaseMetaInfo().getStatementLimitations());
    if (statementStrings == null) {
      return null;
    }
    WorldBoxUnionBuilder builder = new WorldBoxUnionBuilder();
    for (int i = 0; i < statementStrings.length; i++) {
      logger.debug("Querying WorldBox for objects: " + statementStrings[i]);
      Envelope envelope =
          executeBoundingBoxQueryStatement(conn, queryCancler, statementStrings[i]);
      // Statements that give no envelope are skipped, so the union covers only those that returned
      // an extent.
      if (envelope != null) {
        builder.add(new WorldBox(envelope));
      }
    }
    IWorldBox worldBox = builder.getWorldBox();
    logger.debug("WorldBox is " + worldBox);
    return worldBox;
  }

  /**
   * gets the bounding box of the theme
   * 
   * @param conn the connection
   * @param featureType
   * @param queryCancler a tray the query is registered at for cancelling
   * @return the envelope if a valid bounding box was found
   * @throws QueryException
   */
  public Envelope queryThemeBoundingBox(Connection conn, FeatureType featureType,
      ICancellableTray queryCancler) throws QueryException {
    // The extent kept by the spatial index is tried first; the factory's theme query runs only
    // when that yields null.
    Envelope envelope = getThemeBoundigBoxFromSdo(conn, featureType);
    if (envelope != null)
      return envelope;
    String statementString =
        boundingBoxStatementFactory.createThemeBoundingBoxQueryStatement(featureType);
    logger.debug("Theme bounding box query: " + statementString + " for theme '"
        + featureType.getDisplayName() + "'");
    return executeBoundingBoxQueryStatement(conn, queryCancler, statementString);
  }

  private Envelope executeBoundingBoxQueryStatement(Connection conn, ICancellableTray queryCancler,
      String sqlStr) throws QueryException {
    Statement statement = null;
    ResultSet resultSet = null;
    try {
      logger.debug("Querying BoundingBox Statement: " + sqlStr);
      statement = conn.createStatement();
      // The statement stays registered with the caller's tray for the whole call, but with the
      // global cancel service only while executeQuery runs.
      queryCancler.registerQuery(statement);
      // register the query at the global query cancler
      ICancellableTray cqService = ServiceUtilities.getCancelQueryService();
      cqService.registerQuery(statement);
      try {
        resultSet = statement.executeQuery(sqlStr);
      }
      finally {
        cqService.deregisterQuery(statement);
      }
      // The envelope is built before the finally closes the statement, because closing a JDBC
      // statement also closes its result set.
      return createEnvelope(resultSet);
    }
    catch (Exception sqle) {
      throw new QueryException(sqle);
    }
    finally {
      queryCancler.deregisterQuery(statement);
      DbUtilities.close(statement);
    }
  }

  private Envelope getThemeBoundigBoxFromSdo(Connection connection, FeatureType featureType) {
    ThemeIndexElem themeIndexElement = featureType.getSourceMetaData();
    QualifiedTableName qualifiedTableName =
        new QualifiedTableName(themeIndexElement.getGeometryTableName(featureType
            .getGeometryAttributeMetaData().getID()));
    String schemaName = qualifiedTableName.getSchemaName();
    // A table name without a schema falls back to the fixed schema GEO; the geometry column is
    // always taken as SHAPE here, not from the feature type.
    if (schemaName == null)
      schemaName = "GEO";
    double[] values =
        SdoUtilities.getExtentFromRootIndexNode(connection, schemaName, qualifiedTableName
            .getTableName(), "SHAPE");
    // The array is read as min x, min y, max x, max y, since Envelope takes x1, x2, y1, y2; for
    // example {0, 5, 10, 20} gives x 0..10 and y 5..20. If the root index node gives nothing, the
    // SDO metadata is asked instead.
    if (values != null)
      return new Envelope(values[0], values[2], values[1], values[3]);
    return SdoUtilities.getExtentFromSdoMetaData(connection, schemaName, qualifiedTableName
        .getTableName(), "SHAPE");
  }

  /**
   * Reads a bounding box query result; returning null means no extent, which callers skip or pass
   * on as null.
   */
  protected abstract Envelope createEnvelope(ResultSet resultSet) throws SQLException;

}
