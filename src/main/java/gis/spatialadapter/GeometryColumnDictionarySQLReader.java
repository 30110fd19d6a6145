/*
 * Reads a geometry column dictionary from a database table. readDictionary runs a select over the
 * configured source table and turns each row into a GeometryColumnFormat, keyed by a specification
 * built from catalog, schema, table and column. The select text comes from the SQLStatements store
 * when one is given and holds that statement, and otherwise from defaultSelectString; in both
 * cases the table name is appended directly. SQL failures are logged and yield a null dictionary.
 * addGeometryColumn records names in a static set that all instances share.
 */
package gis.spatialadapter;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.sql.DbUtilities;

import gis.spatialadapter.management.SQLStatements;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

public class GeometryColumnDictionarySQLReader extends
		GeometryColumnDictionaryReader {

	private final static Logger logger = Logging
			.getLogger(GeometryColumnDictionarySQLReader.class);

	protected static Set knownGeometryColumnNames = new HashSet();

	protected SQLStatements sqlStatements;

	protected String source;

	/**
	 * Ends with "from " and a space because the source table name is appended with no separator.
	 * The seven columns must keep this order, since readDictionaryImpl reads them by position 1 to
	 * 7.
	 */
	protected static String defaultSelectString = "select catalog, "
			+ "schema, geomtable, geomcolumn, isvectorgeom, format, "
			+ "geomfactory from ";

	public GeometryColumnDictionarySQLReader(SQLStatements sqlStats,
			String tableName) {
		super();
		source = tableName;
		sqlStatements = sqlStats;
	}

	@Override
	protected GeometryColumnDictionary readDictionary(Connection conn) {
		try {
			return readDictionaryImpl(conn);
		} catch (SQLException sqle) {
			logger.error(sqle.getMessage(), sqle);
			// Callers get null instead of an exception, so they must check the result.
			return null;
		}
	}

	protected GeometryColumnDictionary readDictionaryImpl(Connection connection)
			throws SQLException {
		String selectString = null;
		// 150: id of the dictionary select statement
		if (sqlStatements != null)
			selectString = sqlStatements.getStatement(150);
		if (selectString == null)
			selectString = defaultSelectString;

		logger.debug("Dictionary Reader Statement: " + selectString + source);

		Statement statement = null;
		try {
			statement = connection.createStatement();

			ResultSet resultSet = statement.executeQuery(selectString + source);
			GeometryColumnDictionary dictionary = new GeometryColumnDictionary();
			while (resultSet.next()) {
				String catalogName = resultSet.getString(1);
				String schemaName = resultSet.getString(2);
				String tableName = resultSet.getString(3);
				String columnName = resultSet.getString(4);
				boolean isVectorGeom = resultSet.getBoolean(5);
				String format = resultSet.getString(6);
				String geomFactory = resultSet.getString(7);

				GeometryColumnFormat geomColFormat = new GeometryColumnFormat(
						isVectorGeom, format, geomFactory);
				String columnSpec = GeometryColumnDictionary
						.buildColumnNameSpecification(catalogName, schemaName,
								tableName, columnName);
				dictionary.setColumnFormat(columnSpec, geomColFormat);
			}
			return dictionary;
		} finally {
			DbUtilities.close(statement);
		}
	}

	public void addGeometryColumn(String columnName) {
		knownGeometryColumnNames.add(columnName);
	}

}
