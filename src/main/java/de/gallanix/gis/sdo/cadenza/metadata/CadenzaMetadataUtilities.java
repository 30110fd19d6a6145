/*
 * Reads, creates, inserts and deletes rows of the Cadenza geotheme metadata table over a JDBC
 * connection to Oracle, and checks whether dependent metadata and materialized views are fresh.
 * The two read methods first check that the table is visible and return null when it is not, when
 * no row matches or when SQL fails. The writing and validating methods pass SQLException on to the
 * caller. Every method opens its own statement and closes it in a finally block, so the caller
 * keeps ownership of the connection.
 */
package de.gallanix.gis.sdo.cadenza.metadata;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.sdo.ISdoGeometryTypeVisitor;
import de.gallanix.gis.sdo.SdoGeometryType;
import de.gallanix.gis.sdo.cadenza.geometry.CadenzaGeometryType;
import de.gallanix.lib.db.oracle.OracleSequenceUtilities;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.IExceptionThrowingClosure;

public class CadenzaMetadataUtilities {

	private static final Logger logger = Logging.getInternalLogger(CadenzaMetadataUtilities.class);

	/**
	 * Prueft ob die Cadenza Metadaten Tabelle fuer dieses Schema vorhanden und sichtbar ist.
	 */
	static public boolean isExtendedMetaDataTableAvailable(Connection connection) {
		// CAT lists the tables, views and synonyms the current user can see. The table name is
		// written here as a literal and must stay equal to METADATA_GEOM_CADENZA_TABLE. The count
		// is handed to DbUtilities.getBooleanValue without a statement callback.
		String query = "select count(*) as FOUND from cat where table_name = 'DC_GEOTHEME' and table_type in('SYNONYM','TABLE','VIEW')";
		return DbUtilities.getBooleanValue(connection, null, query);
	}

	/**
	 * Returns the GEOMETRYTYPE of the row whose TABLE_NAME equals featureTypeName, using the first
	 * row when several match. Oracle compares the strings case-sensitively, and addCadenzaMetaData
	 * stores table names in upper case. So a lookup for "roads" misses a row written for table
	 * "ROADS".
	 */
	static public String getCadenzaGeometryTyp(Connection connection, String featureTypeName) {
		if (!isExtendedMetaDataTableAvailable(connection)) {
			return null;
		}

		StringBuilder sb = new StringBuilder("SELECT ");
		sb.append(ICadenzaMetaDataConstants.METADATA_GEOM_GEOMETRY_TYPE_ATTR);
		sb.append(" FROM ");
		sb.append(ICadenzaMetaDataConstants.METADATA_GEOM_CADENZA_TABLE);
		sb.append(" WHERE ");
		sb.append(ICadenzaMetaDataConstants.METADATA_GEOM_TABLE_ATTR).append("=");
		// The name is embedded as a quoted literal, not bound as a parameter. For example, A'B
		// becomes 'A''B'. A null name is appended as the text null and matches only a table
		// literally called null.
		sb.append("'").append(escapeSqlLiteral(featureTypeName)).append("'");

		return getStringValue(connection, null, sb.toString());
	}

	/**
	 * Uses the same lookup as getCadenzaGeometryTyp but reads PRINTNAME, the value
	 * addCadenzaMetaData writes as themeName.
	 */
	static public String getCadenzaDisplayName(Connection connection, String featureTypeName) {
		if (!isExtendedMetaDataTableAvailable(connection)) {
			return null;
		}

		StringBuilder sb = new StringBuilder("SELECT ");
		sb.append(ICadenzaMetaDataConstants.METADATA_GEOM_DISPLAY_NAME_ATTR);
		sb.append(" FROM ");
		sb.append(ICadenzaMetaDataConstants.METADATA_GEOM_CADENZA_TABLE);
		sb.append(" WHERE ");
		sb.append(ICadenzaMetaDataConstants.METADATA_GEOM_TABLE_ATTR).append("=");
		sb.append("'").append(escapeSqlLiteral(featureTypeName)).append("'");

		return getStringValue(connection, null, sb.toString());
	}

	/** Verdoppelt einfache Anfuehrungszeichen fuer die Verwendung in einem SQL-Literal. */
	private static String escapeSqlLiteral(String value) {
		// Each single quote is doubled so that it stays inside the literal. Null passes through
		// unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Führt einen Abfrage mit einem String Parameter aus
	 * 
	 * @param connection
	 *            Ein gültiges Connection-Objekt
	 * @param importer
	 *            Optionaler Callback welcher einen gefüllten {@link PreparedStatement} übernimmt und ggf.
	 *            interne PreparedStatements erstellt
	 * @param query
	 *            Der zu stellenden Query
	 * @return Wenn kein Ergebnis gefunden wurde oder ein Fehler aufgetreteten ist, wird <code>null</code>
	 *         zurückgegeben
	 */
	private static String getStringValue(Connection connection, IExceptionThrowingClosure<PreparedStatement, ? extends Throwable> importer,
			final String query) {

		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			logger.debug("SQL Query: " + query);
			// The query is prepared with its values already inlined. Both callers pass a null
			// importer, so DbUtilities.executeQuery receives the statement without any further
			// binding.
			statement = connection.prepareStatement(query);
			resultSet = DbUtilities.executeQuery(importer, statement);
			// Only column 1 of the first row is read. An empty result gives null, just as a
			// swallowed SQLException does. Other exceptions are not caught.
			if (resultSet.next()) {
				return resultSet.getString(1);
			}
			return null;
		}
		catch (SQLException sqlExc) {
			return null;
		}
		finally {
			DbUtilities.close(resultSet);
			DbUtilities.close(statement);
		}
	}

	/**
	 * Creates the metadata table with GEOTHEME_NR as primary key. Oracle rejects CREATE TABLE when
	 * the name already exists, and the resulting SQLException reaches the caller.
	 */
	public static void createCadenzaMetaDataTable(Connection connection) throws SQLException {

		Statement statement = null;
		try {
			statement = connection.createStatement();
			// The column names here must match ICadenzaMetaDataConstants. Flags are NUMBER(1,0),
			// holding 0 or 1. SPOSITION, MIN_SCALE, MAX_SCALE and GEOERR_COLUMN allow null and are
			// not written by addCadenzaMetaData.
			String sql = "CREATE TABLE "
					+ ICadenzaMetaDataConstants.METADATA_GEOM_CADENZA_TABLE
					+ "("
					+ "   GEOTHEME_NR NUMBER(18,0) NOT NULL ENABLE,"
					+ "   SPOSITION NUMBER(18,0),"
					+ "   PRINTNAME VARCHAR2(100 BYTE) NOT NULL ENABLE,"
					+ "   GEOMETRYTYPE VARCHAR2(15 BYTE) NOT NULL ENABLE,"
					+ "   ISVISIBLE NUMBER(1,0) NOT NULL ENABLE,"
					+ "    ISEXPORTABLE NUMBER(1,0) NOT NULL ENABLE,"
					+ "   MIN_SCALE NUMBER(10,0),"
					+ "   MAX_SCALE NUMBER(10,0),"
					+ "   LL_NORTHING NUMBER," + "   LL_EASTING NUMBER," + "   UR_NORTHING NUMBER," + "   UR_EASTING NUMBER,"
					+ "   GEOERR_COLUMN VARCHAR2(30 BYTE)," + "   OWNER VARCHAR2(30 BYTE),"
					+ "   TABLE_NAME VARCHAR2(30 BYTE) NOT NULL ENABLE," + "   COLUMN_NAME VARCHAR2(30 BYTE) NOT NULL ENABLE,"
					+ "   CONSTRAINT PK_DC_GEOTHEME PRIMARY KEY (GEOTHEME_NR) ENABLE)";
			logger.debug("SQL Query: " + sql);
			statement.execute(sql);
		}
		finally {
			DbUtilities.close(statement);
		}
	}

	public static void addCadenzaMetaData(Connection connection, String themeName, SdoGeometryType geometryType, boolean isVisible, boolean isExportable, IWorldBox worldBox,
			String schemaName, String tableName, String geometryColumnName) throws SQLException {
		// The key comes from OracleSequenceUtilities for this table's GEOTHEME_NR column. The
		// schema passed is the connection's current schema, not the schemaName parameter.
		long idValue = OracleSequenceUtilities.getNextIdValue(connection, DbUtilities.getSchemaName(connection, null),
				ICadenzaMetaDataConstants.METADATA_GEOM_CADENZA_TABLE, ICadenzaMetaDataConstants.METADATA_GEOM_GEOTHEME_NR_ATTR);

		PreparedStatement statement = null;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("INSERT INTO ");
			sb.append(ICadenzaMetaDataConstants.METADATA_GEOM_CADENZA_TABLE);
			sb.append("       (");
			sb.append(ICadenzaMetaDataConstants.METADATA_GEOM_GEOTHEME_NR_ATTR).append(", ");
			sb.append(ICadenzaMetaDataConstants.METADATA_GEOM_DISPLAY_NAME_ATTR).append(", ");
			sb.append(ICadenzaMetaDataConstants.METADATA_GEOM_GEOMETRY_TYPE_ATTR).append(", ");
			sb.append(ICadenzaMetaDataConstants.METADATA_GEOM_VISIBILITY_ATTR).append(", "); //$NON-NLS-1$
			sb.append(ICadenzaMetaDataConstants.METADATA_GEOM_EXPORTABLE_ATTR).append(", "); //$NON-NLS-1$
			sb.append(ICadenzaMetaDataConstants.METADATA_GEOM_LL_NORTHING_ATTR).append(", ");
			sb.append(ICadenzaMetaDataConstants.METADATA_GEOM_LL_EASTING_ATTR).append(", ");
			sb.append(ICadenzaMetaDataConstants.METADATA_GEOM_UR_NORTHING_ATTR).append(", ");
			sb.append(ICadenzaMetaDataConstants.METADATA_GEOM_UR_EASTING_ATTR).append(", ");
			sb.append(ICadenzaMetaDataConstants.METADATA_GEOM_OWNER_ATTR).append(", ");
			sb.append(ICadenzaMetaDataConstants.METADATA_GEOM_TABLE_ATTR).append(", ");
			sb.append(ICadenzaMetaDataConstants.METADATA_GEOM_COLUMN_ATTR);
			sb.append(")");
			// The twelve placeholders line up with the twelve column names listed above, in the
			// same order, and are bound as parameters 1 to 12 below.
			sb.append("VALUES (?,?,?,?,?,?,?,?,?,?,?,?)");

			logger.debug("SQL Query: " + sb.toString());
			statement = connection.prepareStatement(sb.toString());
			statement.setLong(1, idValue);
			statement.setString(2, themeName);
			// A collection or unknown geometry type throws UnsupportedOperationException here. No
			// row is inserted, and the finally block still closes the prepared statement.
			statement.setString(3, getCadenzaGeometryTypeName(geometryType));
			statement.setInt(4, isVisible ? 1 : 0);
			statement.setInt(5, isExportable ? 1 : 0);
			// The lower-left corner takes the minimum values and the upper-right corner the
			// maximum values, with northing from Y and easting from X. For a box with x 3..7 and y
			// 50..52, the columns get LL_NORTHING 50, LL_EASTING 3, UR_NORTHING 52 and UR_EASTING
			// 7.
			statement.setDouble(6, worldBox.getMinY());
			statement.setDouble(7, worldBox.getMinX());
			statement.setDouble(8, worldBox.getMaxY());
			statement.setDouble(9, worldBox.getMaxX());
			// The names are stored in upper case so that removeCadenzaMetaData, which upper-cases
			// its arguments the same way, finds the row again. A null name throws
			// NullPointerException.
			statement.setString(10, schemaName.toUpperCase());
			statement.setString(11, tableName.toUpperCase());
			statement.setString(12, geometryColumnName.toUpperCase());
			statement.execute();
		}
		finally {
			DbUtilities.close(statement);
		}
	}

	/**
	 * Maps an SDO geometry type to the name of a CadenzaGeometryType constant through a visitor.
	 * Curves map to LINE and MULTILINE, and polygons and points to their same-named constants.
	 * Collections and unknown types throw UnsupportedOperationException.
	 */
	private static String getCadenzaGeometryTypeName(SdoGeometryType geometryType) {
		// The visitor keeps its answer in a field, so getResult is only meaningful after accept
		// has called one of the visit methods.
		ISdoGeometryTypeVisitor<String, RuntimeException> visitor = new ISdoGeometryTypeVisitor<String, RuntimeException>() {
			private String result;

			@Override
			public void visitPolygon(SdoGeometryType type) {
				result = CadenzaGeometryType.POLYGON.name();
			}

			@Override
			public void visitPoint(SdoGeometryType type) {
				result = CadenzaGeometryType.POINT.name();
			}

			@Override
			public void visitMultiPolygon(SdoGeometryType type) {
				result = CadenzaGeometryType.MULTIPOLYGON.name();
			}

			@Override
			public void visitMultiPoint(SdoGeometryType type) {
				result = CadenzaGeometryType.MULTIPOINT.name();
			}

			@Override
			public void visitMultiCurve(SdoGeometryType type) {
				result = CadenzaGeometryType.MULTILINE.name();
			}

			@Override
			public void visitCurve(SdoGeometryType type) {
				result = CadenzaGeometryType.LINE.name();
			}

			@Override
			public void visitCollection(SdoGeometryType type) {
				throw new UnsupportedOperationException();
			}

			@Override
			public void visitUnkown(SdoGeometryType sdoGeometryType) throws RuntimeException {
				throw new UnsupportedOperationException();
			}

			@Override
			public String getResult() {
				return result;
			}
		};
		geometryType.accept(visitor);
		return visitor.getResult();
	}

	/**
	 * Deletes every row whose OWNER, TABLE_NAME and COLUMN_NAME equal the upper-cased arguments.
	 * Matching no row is not an error.
	 */
	public static void removeCadenzaMetaData(Connection connection, String schemaName, String tableName,
			String geometryColumnName) throws SQLException {

		PreparedStatement statement = null;
		try {
			String query = "DELETE FROM " + ICadenzaMetaDataConstants.METADATA_GEOM_CADENZA_TABLE + " WHERE " + ICadenzaMetaDataConstants.METADATA_GEOM_OWNER_ATTR + "=? AND " + ICadenzaMetaDataConstants.METADATA_GEOM_TABLE_ATTR
					+ " = ? AND " + ICadenzaMetaDataConstants.METADATA_GEOM_COLUMN_ATTR + " = ?";

			logger.debug("SQL Query: " + query);
			logger.debug("Statement Values Schema: " + schemaName.toUpperCase() + " Table: " + tableName.toUpperCase() + " Column: " + geometryColumnName.toUpperCase());
			statement = connection.prepareStatement(query);
			statement.setString(1, schemaName.toUpperCase());
			statement.setString(2, tableName.toUpperCase());
			statement.setString(3, geometryColumnName.toUpperCase());
			statement.execute();
		}
		finally {
			DbUtilities.close(statement);
		}
	}

	/**
	 * Validiert die MetaDaten, ob noch alles aktuell ist
	 * 
	 * @param connection
	 *            Die zu nutzende Connection
	 * @return Die Meta-Daten sind fresh, oder nicht
	 * @throws SQLException
	 *             Die Validierung fehlgeschlagen
	 */
	public static boolean validateMetadata(Connection connection) throws SQLException {
		// Subquery ta pairs each dependency row with the last change of the dependent table, and
		// tb gives the last change of the table it depends on. The outer joins leave missing times
		// as null. A pair counts as stale when either time is null or the dependent changed no
		// later than its source. For example, changes at 5 and 7 give NOT (5 > 7), so the pair is
		// stale. Any stale pair yields 0; none, including an empty dependency table, yields 1.
		String query = "SELECT " + "CASE " + " WHEN COUNT (*) > 0 " + "   THEN 0 " + " ELSE 1 " + "   END AS isfresh " + " FROM "
				+ "(SELECT ta.depon_owner, ta.depon_table_name, "
				+ "              tb.lastchange AS depon_lastchange, ta.owner, ta.table_name, "
				+ "              ta.lastchange "
				+ "         FROM (SELECT t1.depon_owner, t1.depon_table_name, t1.owner, "
				+ "                      t1.table_name, t2.lastchange "
				+ "                 FROM dc_dbtabledependency t1, dc_dbtablelastchange t2 "
				+ "                WHERE t1.owner = t2.owner(+) AND t1.table_name = t2.table_name(+)) ta, "
				+ "              (SELECT DISTINCT t1.depon_owner, t1.depon_table_name, "
				+ "                       t2.lastchange "
				+ "                  FROM dc_dbtabledependency t1, " + "                       dc_dbtablelastchange t2 "
				+ "                 WHERE t1.depon_owner = t2.owner(+) "
				+ "                   AND t1.depon_table_name = t2.table_name(+)) tb "
				+ "        WHERE ta.depon_owner = tb.depon_owner(+) "
				+ "          AND ta.depon_table_name = tb.depon_table_name(+)) "
				+ "WHERE lastchange IS NULL " + "   OR depon_lastchange IS NULL " + "   OR NOT (lastchange > depon_lastchange)";

		logger.debug("SQL Query: " + query);
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			statement = connection.prepareStatement(query);
			// A SELECT always produces a result set, and COUNT without GROUP BY always returns
			// exactly one row. The exceptions are thrown only if either of these does not hold.
			if (statement.execute()) {
				resultSet = statement.getResultSet();
				if (resultSet.next()) {
					int state = resultSet.getInt(1);
					// Returns true only when the query reported 1, meaning no stale pair was
					// found.
					return state == 1;
				}
				throw new UnreachableCodeReachedException();
			}
			throw new UnreachableCodeReachedException();
		}
		finally {
			DbUtilities.close(resultSet);
			DbUtilities.close(statement);
		}
	}

	/**
	 * Validiert die materialisierten Views auf dem Server
	 * 
	 * @param connection
	 *            Die zu nutzende Connection
	 * @return Die materialized-Views sind fresh, oder nicht
	 * @throws SQLException
	 *             Die Validierung fehlgeschlagen
	 */
	public static boolean validateMaterializedViews(Connection connection) throws SQLException {
		// Counts the current user's materialized views that are not VALID or not FRESH. NOT LIKE
		// without wildcards acts as an inequality here. The result is 1, and the method returns
		// true, only when no such view exists, which includes the case of no views at all.
		String query = "SELECT " + "CASE " + " WHEN COUNT (*) > 0 " + "   THEN 0 " + " ELSE 1 " + "   END AS isfresh "
				+ " FROM " + "(SELECT owner, mview_name, compile_state, staleness " + "         FROM user_mviews "
				+ "WHERE compile_state NOT LIKE 'VALID' OR staleness NOT LIKE 'FRESH')";

		logger.debug("SQL Query: " + query);
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			statement = connection.prepareStatement(query);
			if (statement.execute()) {
				resultSet = statement.getResultSet();
				if (resultSet.next()) {
					int state = resultSet.getInt(1);
					return state == 1;
				}
				throw new UnreachableCodeReachedException();
			}
			throw new UnreachableCodeReachedException();
		}
		finally {
			DbUtilities.close(resultSet);
			DbUtilities.close(statement);
		}
	}
}
