/*
 * Provides static helpers around the Oracle metadata table named by ICadenzaMetaDataConstants.
 * They check whether that table exists, read a table's geometry type or display name, create the
 * table, insert or delete rows, and check catalog and materialized-view freshness. The two lookups
 * first run the existence check, so each lookup sends two queries. The read helpers catch
 * SQLException and return null or false, while the create, insert, delete and validate methods let
 * it propagate. Owner, table and column names are uppercased on insert and on delete, so a row
 * written by addCadenzaMetaData is found again by removeCadenzaMetaData.
 */
package de.gallanix.gis.cadenza.metadata;

import de.gallanix.gis.cadenza.geometry.CadenzaGeometryType;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.sdo.ISdoGeometryTypeVisitor;
import de.gallanix.gis.sdo.SdoGeometryType;
import de.gallanix.lib.db.oracle.OracleSequenceUtilties;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.IExceptionThrowingBlock;

public class CadenzaMetadataUtilities {

  /**
   * Every method logs its SQL text at debug level before running it.
   */
  private static final Logger logger = Logging.getLogger(CadenzaMetadataUtilities.class);

  /**
   * Prueft, ob innerhalb der Datenbank eine Verbindung zu der Tabelle dc_geotheme existiert (Tabelle, Synonym, oder View)
   */
  public static boolean isExtendedMetaDataTableAvailable(Connection conn) {

    // Counts the entries in Oracle's cat view whose name exactly equals the metadata table name
    // and whose type is a synonym, table or view. The comparison is case-sensitive, and zero
    // matches make getBooleanValue return false.
    final String statementString = "select count(*) as FOUND from cat where table_name = '"
        + ICadenzaMetaDataConstants.METADATA_GEOM_CADENZA_TABLE
        + "' and table_type in('SYNONYM','TABLE','VIEW')";

    return getBooleanValue(conn, null, statementString);
  }

  public static String getCadenzaGeometryTyp(Connection conn, String geometryTableName) {

    // Returns null when the metadata table is missing, which is the same result as when no row
    // matches, so callers cannot tell the two apart.
    if (!isExtendedMetaDataTableAvailable(conn)) {
      return null;
    }

    // The table name is placed into the SQL as a quoted literal after escaping. If several rows
    // match, getStringValue returns the value from the first row only.
    final String sqlStatement =
        "SELECT "
            + ICadenzaMetaDataConstants.METADATA_GEOM_GEOMETRY_TYPE_ATTR
            + " FROM "
            + ICadenzaMetaDataConstants.METADATA_GEOM_CADENZA_TABLE
            + " WHERE "
            + ICadenzaMetaDataConstants.METADATA_GEOM_TABLE_ATTR
            + "='"
            + quoteLiteral(geometryTableName)
            + "'";

    // A database error during the lookup also gives null, because getStringValue catches
    // SQLException.
    return getStringValue(conn, null, sqlStatement);
  }

  public static String getCadenzaDisplayName(Connection conn, String tableName) {

    // Uses the same null-on-missing-table rule as getCadenzaGeometryTyp.
    if (!isExtendedMetaDataTableAvailable(conn)) {
      return null;
    }

    final String sqlStatement =
        "SELECT "
            + ICadenzaMetaDataConstants.METADATA_GEOM_DISPLAY_NAME_ATTR
            + " FROM "
            + ICadenzaMetaDataConstants.METADATA_GEOM_CADENZA_TABLE
            + " WHERE "
            + ICadenzaMetaDataConstants.METADATA_GEOM_TABLE_ATTR
            + "='"
            + quoteLiteral(tableName)
            + "'";

    return getStringValue(conn, null, sqlStatement);
  }

  /**
   * Doubles each single quote, for example O'NEIL becomes O''NEIL. Null is returned unchanged, and
   * string concatenation then puts the text null between the quotes.
   */
  private static String quoteLiteral(String value) {
    // doubles single quotes so the value cannot end the SQL string literal
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Prepares and runs the query through DbUtilities.executeQuery and returns column 1 of the first
   * row. It returns null when there is no row or when an SQLException is raised.
   */
  private static String getStringValue(
      Connection sourceConnection,
      IExceptionThrowingBlock<? extends Throwable> simpleBlock,
      final String sqlStatement) {

    PreparedStatement statement = null;
    ResultSet resultSet = null;
    try {
      logger.debug("SQL Query: " + sqlStatement);
      statement = sourceConnection.prepareStatement(sqlStatement);

      resultSet = DbUtilities.executeQuery(simpleBlock, statement);

      // Reads only the first row; any further rows are ignored.
      if (resultSet.next()) {
        return resultSet.getString(1);
      }
      return null;
    } catch (final SQLException ex) {
      return null;
    } finally {
      // Closes the result set before the statement, on both the normal path and the exception
      // path.
      DbUtilities.close(resultSet);
      DbUtilities.close(statement);
    }
  }

  /**
   * Works like getStringValue but reads column 1 as a boolean. It returns false when there is no
   * row or when an SQLException is raised.
   */
  private static boolean getBooleanValue(
      Connection sourceConnection,
      IExceptionThrowingBlock<? extends Throwable> simpleBlock,
      final String sqlStatement) {

    PreparedStatement statement = null;
    ResultSet resultSet = null;
    try {
      logger.debug("SQL Query: " + sqlStatement);
      statement = sourceConnection.prepareStatement(sqlStatement);

      resultSet = DbUtilities.executeQuery(simpleBlock, statement);

      if (resultSet.next()) {
        return resultSet.getBoolean(1);
      }
      return false;
    } catch (final SQLException ex) {
      return false;
    } finally {
      DbUtilities.close(resultSet);
      DbUtilities.close(statement);
    }
  }

  /**
   * Runs CREATE TABLE for the metadata table; an SQLException, for example when the table already
   * exists, reaches the caller. The geotheme number is the NOT NULL key under the constraint PK_
   * followed by the table name. The geometry type column holds 15 bytes, which fits the longest
   * name produced here, MULTIPOLYGON at 12 characters. The visibility and exportable columns are
   * NUMBER(1,0) and hold the 1 or 0 that addCadenzaMetaData writes. The sort-order, scale and
   * geoerr columns are nullable and are never filled by addCadenzaMetaData.
   */
  public static void createCadenzaMetaDataTable(Connection connection) throws SQLException {
    Statement statement = null;
    try {
      statement = connection.createStatement();
      final String sqlStatement =
          "CREATE TABLE "
              + ICadenzaMetaDataConstants.METADATA_GEOM_CADENZA_TABLE
              + "("
              + "   "
              + ICadenzaMetaDataConstants.METADATA_GEOM_GEOTHEME_NR_ATTR
              + " NUMBER(18,0) NOT NULL ENABLE,"
              + "   "
              + ICadenzaMetaDataConstants.METADATA_GEOM_SORT_ORDER_ATTR
              + " NUMBER(18,0),"
              + "   "
              + ICadenzaMetaDataConstants.METADATA_GEOM_DISPLAY_NAME_ATTR
              + " VARCHAR2(100 BYTE) NOT NULL ENABLE,"
              + "   "
              + ICadenzaMetaDataConstants.METADATA_GEOM_GEOMETRY_TYPE_ATTR
              + " VARCHAR2(15 BYTE) NOT NULL ENABLE,"
              + "   "
              + ICadenzaMetaDataConstants.METADATA_GEOM_VISIBILITY_ATTR
              + " NUMBER(1,0) NOT NULL ENABLE, "
              + "   "
              + ICadenzaMetaDataConstants.METADATA_GEOM_EXPORTABLE_ATTR
              + " NUMBER(1,0) NOT NULL ENABLE,"
              + "   "
              + ICadenzaMetaDataConstants.METADATA_GEOM_MIN_SCALE_ATTR
              + " NUMBER(10,0),"
              + "   "
              + ICadenzaMetaDataConstants.METADATA_GEOM_MAX_SCALE_ATTR
              + " NUMBER(10,0),"
              + "   "
              + ICadenzaMetaDataConstants.METADATA_GEOM_LL_NORTHING_ATTR
              + " NUMBER,"
              + "   "
              + ICadenzaMetaDataConstants.METADATA_GEOM_LL_EASTING_ATTR
              + " NUMBER,"
              + "   "
              + ICadenzaMetaDataConstants.METADATA_GEOM_UR_NORTHING_ATTR
              + " NUMBER,"
              + "   "
              + ICadenzaMetaDataConstants.METADATA_GEOM_UR_EASTING_ATTR
              + " NUMBER,"
              + "   "
              + ICadenzaMetaDataConstants.METADATA_GEOM_GEOERR_COLUMN
              + " VARCHAR2(30 BYTE),"
              + "   "
              + ICadenzaMetaDataConstants.METADATA_GEOM_OWNER_ATTR
              + " VARCHAR2(30 BYTE),"
              + "   "
              + ICadenzaMetaDataConstants.METADATA_GEOM_TABLE_ATTR
              + " VARCHAR2(30 BYTE) NOT NULL ENABLE,"
              + "   "
              + ICadenzaMetaDataConstants.METADATA_GEOM_COLUMN_ATTR
              + " VARCHAR2(30 BYTE) NOT NULL ENABLE,"
              + "   CONSTRAINT PK_"
              + ICadenzaMetaDataConstants.METADATA_GEOM_CADENZA_TABLE
              + " PRIMARY KEY ("
              + ICadenzaMetaDataConstants.METADATA_GEOM_GEOTHEME_NR_ATTR
              + ") ENABLE)";

      logger.debug("SQL Query: " + sqlStatement);
      statement.execute(sqlStatement);
    } finally {
      // The statement is closed even if execute fails.
      DbUtilities.close(statement);
    }
  }

  /**
   * Inserts one metadata row that describes a geometry column of ownerName.tableName. The geometry
   * type must be one of the six types that getCadenzaGeometryTypeName accepts.
   */
  public static void addCadenzaMetaData(
      Connection connection,
      String themeName,
      SdoGeometryType sdoGeometryType,
      boolean isVisible,
      boolean isExportable,
      final IWorldBox worldBox,
      final String ownerName,
      final String tableName,
      final String metaGeometryColumnName)
      throws SQLException {
    // Gets the next key value for the geotheme number column in the connection's schema before the
    // insert, because that key is bound as parameter 1.
    final long idValue =
        OracleSequenceUtilties.getNextIdValue(
            connection,
            DbUtilities.getSchemaName(connection, null),
            ICadenzaMetaDataConstants.METADATA_GEOM_CADENZA_TABLE,
            ICadenzaMetaDataConstants.METADATA_GEOM_GEOTHEME_NR_ATTR);
    PreparedStatement statement = null;
    try {
      // Lists twelve columns to match the twelve placeholders, so columns left out here, such as
      // sort order, scale and geoerr, stay null.
      final String sqlStatement =
          "INSERT INTO "
              + ICadenzaMetaDataConstants.METADATA_GEOM_CADENZA_TABLE
              + "       ("
              + ICadenzaMetaDataConstants.METADATA_GEOM_GEOTHEME_NR_ATTR
              + ", "
              + ICadenzaMetaDataConstants.METADATA_GEOM_DISPLAY_NAME_ATTR
              + ", "
              + ICadenzaMetaDataConstants.METADATA_GEOM_GEOMETRY_TYPE_ATTR
              + ", "
              + ICadenzaMetaDataConstants.METADATA_GEOM_VISIBILITY_ATTR
              + ", "
              + ICadenzaMetaDataConstants.METADATA_GEOM_EXPORTABLE_ATTR
              + ", "
              + ICadenzaMetaDataConstants.METADATA_GEOM_LL_NORTHING_ATTR
              + ", "
              + ICadenzaMetaDataConstants.METADATA_GEOM_LL_EASTING_ATTR
              + ", "
              + ICadenzaMetaDataConstants.METADATA_GEOM_UR_NORTHING_ATTR
              + ", "
              + ICadenzaMetaDataConstants.METADATA_GEOM_UR_EASTING_ATTR
              + ", "
              + ICadenzaMetaDataConstants.METADATA_GEOM_OWNER_ATTR
              + ", "
              + ICadenzaMetaDataConstants.METADATA_GEOM_TABLE_ATTR
              + ", "
              + ICadenzaMetaDataConstants.METADATA_GEOM_COLUMN_ATTR
              + ")"
              + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";

      logger.debug("SQL Query: " + sqlStatement);
      statement = connection.prepareStatement(sqlStatement);

      statement.setLong(1, idValue);
      statement.setString(2, themeName);
      // Throws UnsupportedOperationException for collection or unknown geometry types before the
      // INSERT runs.
      statement.setString(3, getCadenzaGeometryTypeName(sdoGeometryType));
      // Writes booleans as 1 or 0 to fit the NUMBER(1,0) columns.
      statement.setInt(4, isVisible ? 1 : 0);
      statement.setInt(5, isExportable ? 1 : 0);
      // Maps Y to northing and X to easting, with min values as lower-left and max values as
      // upper-right. For example, x 10..20 and y 50..60 give LL northing 50, LL easting 10, UR
      // northing 60 and UR easting 20.
      statement.setDouble(6, worldBox.getMinY());
      statement.setDouble(7, worldBox.getMinX());
      statement.setDouble(8, worldBox.getMaxY());
      statement.setDouble(9, worldBox.getMaxX());
      // Uppercases the names so the row matches the uppercased keys used by removeCadenzaMetaData.
      // A null name throws NullPointerException here.
      statement.setString(10, ownerName.toUpperCase());
      statement.setString(11, tableName.toUpperCase());
      statement.setString(12, metaGeometryColumnName.toUpperCase());

      statement.execute();
    } finally {
      DbUtilities.close(statement);
    }
  }

  /**
   * Maps an SDO geometry type to a Cadenza type name through a visitor. accept calls one visit
   * method, which stores the name in result or throws. Curve becomes LINE and multi-curve becomes
   * MULTILINE; the other supported types keep their own names.
   */
  private static String getCadenzaGeometryTypeName(SdoGeometryType sdoGeometryType) {
    ISdoGeometryTypeVisitor<String, RuntimeException> sdoGeometryTypeVisitor =
        new ISdoGeometryTypeVisitor<String, RuntimeException>() {

          private String result;

          @Override
          public void visitPolygon(SdoGeometryType sdoGeometryType) {
            result = CadenzaGeometryType.POLYGON.name();
          }

          @Override
          public void visitPoint(SdoGeometryType sdoGeometryType) {
            result = CadenzaGeometryType.POINT.name();
          }

          @Override
          public void visitMultiPolygon(SdoGeometryType sdoGeometryType) {
            result = CadenzaGeometryType.MULTIPOLYGON.name();
          }

          @Override
          public void visitMultiPoint(SdoGeometryType sdoGeometryType) {
            result = CadenzaGeometryType.MULTIPOINT.name();
          }

          @Override
          public void visitMultiCurve(SdoGeometryType sdoGeometryType) {
            result = CadenzaGeometryType.MULTILINE.name();
          }

          @Override
          public void visitCurve(SdoGeometryType sdoGeometryType) {
            result = CadenzaGeometryType.LINE.name();
          }

          @Override
          public void visitCollection(SdoGeometryType sdoGeometryType) {
            // not supported by cadenza
            throw new UnsupportedOperationException();
          }

          @Override
          public void visitUnkown(SdoGeometryType sdoGeometryType) throws RuntimeException {
            // not supported by cadenza
            throw new UnsupportedOperationException();
          }

          @Override
          public String getResult() {
            return result;
          }
        };
    // accept must run before getResult, because result is only assigned inside a visit method.
    sdoGeometryType.accept(sdoGeometryTypeVisitor);
    return sdoGeometryTypeVisitor.getResult();
  }

  /**
   * Deletes every row matching the uppercased owner, table and column. When no row matches, it
   * completes without error.
   */
  public static void removeCadenzaMetaData(
      Connection connection,
      final String ownerName,
      final String tableName,
      final String metaGeometryColumnName)
      throws SQLException {
    PreparedStatement statement = null;
    try {
      // Binds the three values as parameters, unlike the lookup queries, which inline an escaped
      // literal.
      final String sqlStatement =
          "DELETE FROM "
              + ICadenzaMetaDataConstants.METADATA_GEOM_CADENZA_TABLE
              + " WHERE "
              + ICadenzaMetaDataConstants.METADATA_GEOM_OWNER_ATTR
              + "=? AND "
              + ICadenzaMetaDataConstants.METADATA_GEOM_TABLE_ATTR
              + " = ? AND "
              + ICadenzaMetaDataConstants.METADATA_GEOM_COLUMN_ATTR
              + " = ?";
      logger.debug("SQL Query: " + sqlStatement);
      logger.debug(
          "Statement Values Schema: "
              + ownerName.toUpperCase()
              + " Table: "
              + tableName.toUpperCase()
              + " Column: "
              + metaGeometryColumnName.toUpperCase());

      statement = connection.prepareStatement(sqlStatement);
      statement.setString(1, ownerName.toUpperCase());
      statement.setString(2, tableName.toUpperCase());
      statement.setString(3, metaGeometryColumnName.toUpperCase());
      statement.execute();
    } finally {
      DbUtilities.close(statement);
    }
  }

  /**
   * Prüft die Aktualiät der Katalogdaten anhand von dc_dbtabledependency und dc_dbtablelastchange. Liefert true, wenn jede
   * abhängige Tabelle später geändert wurde als die Tabelle, von der sie abhängt.
   */
  public static boolean validateMetadata(Connection connection) throws SQLException {
    // Pairs each dependency row with the last change of the dependent table and of the table it
    // depends on. The outer joins (+) keep pairs that have no timestamp. A pair counts as stale
    // when either timestamp is null or the dependent is not strictly newer. For example, equal
    // timestamps make NOT (lastchange > depon_lastchange) true, so that pair is counted. Zero
    // stale pairs give isfresh 1.
    final String sqlStatement =
        "SELECT "
            + "CASE "
            + " WHEN COUNT (*) > 0 "
            + "   THEN 0 "
            + " ELSE 1 "
            + "   END AS "
            + "isfresh "
            + " FROM (SELECT ta.depon_owner, ta.depon_table_name, "
            + "              tb.lastchange AS depon_lastchange, ta.owner, ta.table_name, "
            + "              ta.lastchange "
            + "         FROM (SELECT t1.depon_owner, t1.depon_table_name, t1.owner, "
            + "                      t1.table_name, t2.lastchange "
            + "                 FROM dc_dbtabledependency t1, dc_dbtablelastchange t2 "
            + "                WHERE t1.owner = t2.owner(+) AND t1.table_name = t2.table_name(+)) ta, "
            + "              (SELECT DISTINCT t1.depon_owner, t1.depon_table_name, "
            + "                       t2.lastchange "
            + "                  FROM dc_dbtabledependency t1, "
            + "                       dc_dbtablelastchange t2 "
            + "                 WHERE t1.depon_owner = t2.owner(+) "
            + "                   AND t1.depon_table_name = t2.table_name(+)) tb "
            + "        WHERE ta.depon_owner = tb.depon_owner(+) "
            + "          AND ta.depon_table_name = tb.depon_table_name(+)) "
            + "WHERE lastchange IS NULL "
            + "   OR depon_lastchange IS NULL "
            + "   OR NOT (lastchange > depon_lastchange)";

    logger.debug("SQL Query: " + sqlStatement);
    PreparedStatement statement = null;
    ResultSet resultSet = null;
    try {
      statement = connection.prepareStatement(sqlStatement);
      // The aggregate COUNT(*) query returns exactly one row, so the method normally returns here.
      if (statement.execute()) {
        resultSet = statement.getResultSet();
        if (resultSet.next()) {
          final int state = resultSet.getInt(1);
          return (state == 1);
        }
      }
      // Reached only if no result set or no row came back; it throws rather than reporting a
      // freshness value.
      throw new UnreachableCodeReachedException();
    } finally {
      DbUtilities.close(resultSet);
      DbUtilities.close(statement);
    }
  }

  /**
   * Prüft die Integrität und Aktualiät der Materialized Views. Liefert true, wenn alle Materialized Views gültig und
   * aktuell sind.
   */
  public static boolean validateMaterializedViews(Connection connection) throws SQLException {
    // Checks the current user's materialized views. NOT LIKE without wildcards works as
    // inequality, so any view not VALID or not FRESH gives 0. A user with no materialized views
    // gets 1.
    final String sqlStatement =
        "SELECT CASE  WHEN COUNT (*) > 0    THEN 0  ELSE 1    END AS isfresh  FROM (SELECT owner, mview_name, compile_state, staleness          FROM user_mviews WHERE compile_state NOT LIKE 'VALID' OR staleness NOT LIKE 'FRESH')";

    logger.debug("SQL Query: " + sqlStatement);
    PreparedStatement statement = null;
    ResultSet resultSet = null;
    try {
      statement = connection.prepareStatement(sqlStatement);
      // Follows the same one-row aggregate pattern as validateMetadata.
      if (statement.execute()) {
        resultSet = statement.getResultSet();
        if (resultSet.next()) {
          final int state = resultSet.getInt(1);
          return (state == 1);
        }
      }

      // Throws when execute returns no result set or the result has no row.
      throw new UnreachableCodeReachedException();
    } finally {
      DbUtilities.close(resultSet);
      DbUtilities.close(statement);
    }
  }
}
