/*
 * Loads attribute metadata for geometry tables with one SQL query and groups it by owner and table
 * name into containers. initDictionary must run before getAttributesContainer, which otherwise
 * fails its initialization check. Each row yields one attribute, and the database meta info maps
 * the row's data type code and type name to the attribute type.
 */
package gis.spatialadapter.adapters.oraspatial.meta;

import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.table.QualifiedTableName;

import gis.gistermserver.abstraction.AttributeMetaData;
import gis.spatialadapter.SpatialConnection;
import gis.spatialadapter.adapters.oraspatial.OraSpatialSQLStatements;
import gis.spatialadapter.management.DatabaseMetaInfo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;

public class GeometryTableAttributesDictionary {

	private final SpatialConnection connection;
	private final OraSpatialSQLStatements statements;
	/**
	 * Set by initDictionary even when the query fails, so a failed load still passes the check and
	 * serves whatever rows were read.
	 */
	private boolean initialized;
	private final Logger logger = Logging.getLogger(GeometryTableAttributesDictionary.class);

	private final Map<QualifiedTableName, GeometryTableAttributesContainer>
			attributeContainers;

	public GeometryTableAttributesDictionary(final SpatialConnection connection,
			final OraSpatialSQLStatements statements) {
		this.connection = connection;
		this.statements = statements;
		attributeContainers = new HashMap<QualifiedTableName, GeometryTableAttributesContainer>();
	}

	public void initDictionary() throws SQLException {
		final DatabaseMetaInfo metaInfo = connection.getDatabaseMetaInfo();
		final String statementString =
				statements
						.getStatement(6000);

		Statement st = null;
		ResultSet resultSet = null;
		try {
			st = connection.createStatement();

			logger.debug("GeometryTable Attributes Statement:"
					+ statementString);
			resultSet = st.executeQuery(statementString);
			// The query must return OWNER, TABLE_NAME, COLUMN_NAME, TYPE_NAME, DATA_TYPE and
			// IS_NULLABLE, and only the exact value YES counts as nullable.
			while (resultSet.next()) {
				final String ownerName = resultSet.getString("OWNER");
				final String tableName = resultSet.getString("TABLE_NAME");
				final String columnName = resultSet.getString("COLUMN_NAME");
				final String typeName = resultSet.getString("TYPE_NAME");
				final byte attType = metaInfo.getDataTypeToSQLType(resultSet.getShort("DATA_TYPE"), typeName);
				final boolean attIsNullable = resultSet.getString("IS_NULLABLE").equals("YES");
				AttributeMetaData newAttr = new AttributeMetaData(columnName, "", attType, null, attIsNullable, false, true, true);
				addColumn(
						new QualifiedTableName(ownerName, tableName),
						columnName,
						newAttr);
			}
		} finally {
			initialized = true;
			// The result set is closed before its statement, whether or not the query succeeded.
			DbUtilities.close(resultSet);
			DbUtilities.close(st);
		}
	}

	public GeometryTableAttributesContainer getAttributesContainer(
			final QualifiedTableName tableName) {
		Ensure.ensureTrue("Dictionary not initialized", initialized);
		// Returns null for a table that had no rows in the query.
		return attributeContainers.get(tableName);
	}

	/**
	 * Add a column name to a table name.
	 */
	private void addColumn(final QualifiedTableName tableName,
			final String attName,
			final AttributeMetaData newAttr) {
		// Creates the container the first time a table is seen. Calling initDictionary again adds
		// into the existing containers, where repeated column names replace earlier entries.
		GeometryTableAttributesContainer container = attributeContainers.get(tableName);
		if (container == null) {
			container = new GeometryTableAttributesContainer();
			attributeContainers.put(tableName, container);
		}
		container.addColumn(attName, newAttr);
	}

}
