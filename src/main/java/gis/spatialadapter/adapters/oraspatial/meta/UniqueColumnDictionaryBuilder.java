/*
 * Builds a UniqueColumnDictionary that maps qualified table names to unique columns, from one of
 * two sources. The first source is an Oracle data dictionary query run over a JDBC connection. The
 * second is the identifier attributes stored in the layer descriptions of a feature schema. Each
 * result row or identifier attribute becomes one UniqueColumn entry, flagged as primary key or
 * not. Each call returns a new dictionary, and the two methods share nothing but the logger.
 */
package gis.spatialadapter.adapters.oraspatial.meta;

import de.gallanix.gis.database.attribute.ConstraintType;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.table.QualifiedTableName;

import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;

public class UniqueColumnDictionaryBuilder
{
	private final Logger logger = Logging.getLogger(UniqueColumnDictionaryBuilder.class);

	/**
	 * The caller owns the connection, and it stays open; only the statement and result set created
	 * here are closed. An SQLException propagates to the caller after that cleanup.
	 */
	public UniqueColumnDictionary initDictionary(Connection connection) throws SQLException
	{
		Statement statement = null;
		ResultSet resultSet = null;

		try
		{
			final UniqueColumnDictionary uniqueColumnDictionary = new UniqueColumnDictionary();

			statement = connection.createStatement();

			/* single-column unique or primary key constraints on numeric, non-nullable columns of spatial tables */
			final String statementString = "SELECT T1.OWNER, T1.TABLE_NAME, MIN(T2.COLUMN_NAME) COLUMN_NAME, T1.CONSTRAINT_TYPE "
					+ "     FROM ALL_CONSTRAINTS t1, ALL_CONS_COLUMNS t2 "
					+ "    WHERE (T1.CONSTRAINT_TYPE = 'U' OR T1.CONSTRAINT_TYPE = 'P') "
					+ "      AND T1.CONSTRAINT_NAME = T2.CONSTRAINT_NAME "
					+ "      AND T1.OWNER = T2.OWNER "
					+ "      AND T1.TABLE_NAME = T2.TABLE_NAME "
					+ " GROUP BY T1.OWNER, T1.TABLE_NAME, T1.CONSTRAINT_NAME, T1.CONSTRAINT_TYPE "
					+ "   HAVING COUNT('T2.COLUMN_NAME') =1 "
					+ "INTERSECT "
					+ "   SELECT T1.OWNER, T1.TABLE_NAME, T1.COLUMN_NAME, T3.CONSTRAINT_TYPE "
					+ "     FROM ALL_TAB_COLUMNS T1, ALL_SDO_GEOM_METADATA T2, ALL_CONSTRAINTS T3 "
					+ "    WHERE (T1.NULLABLE = 'N' "
					+ "     AND T1.DATA_TYPE = 'NUMBER' "
					+ "     AND T1.DATA_LENGTH <= 22) "
					+ "     AND T1.OWNER = T2.OWNER "
					+ "     AND T1.TABLE_NAME = T2.TABLE_NAME "
					+ "     AND T1.OWNER = T3.OWNER "
					+ "     AND T1.TABLE_NAME = T3.TABLE_NAME "
					+ "     AND (T3.CONSTRAINT_TYPE = 'U' OR T3.CONSTRAINT_TYPE = 'P') ";

			logger.debug("Sdo Unique Columns Statement: " + statementString);

			// INTERSECT keeps only rows present in both halves and drops duplicate rows. The first
			// half yields single-column U or P constraints, where MIN picks that one column. The
			// second half yields non-nullable NUMBER columns with DATA_LENGTH of at most 22 in
			// tables listed in ALL_SDO_GEOM_METADATA that have a U or P constraint.
			resultSet = statement.executeQuery(statementString);

			while (resultSet.next())
			{
				final String schemaName = resultSet.getString("OWNER");
				final String tableName = resultSet.getString("TABLE_NAME");
				final String columnName = resultSet.getString("COLUMN_NAME");
				final String columnConstraintType = resultSet.getString("CONSTRAINT_TYPE");

				logger.debug("Unique Column for: " + tableName + " = " + columnName);

				// The flag is true only when the constraint code maps to PRIMARY_KEY, so a 'U' row
				// becomes a non-primary unique column.
				uniqueColumnDictionary.add(new QualifiedTableName(schemaName, tableName), new UniqueColumn(columnName,
						ConstraintType.PRIMARY_KEY.equals(ConstraintType.getTypeById(columnConstraintType))));

			}

			return uniqueColumnDictionary;

		}
		finally
		{
			// Both variables are still null if createStatement or executeQuery throws, so the
			// close calls can receive null; the finally block releases whatever was opened on
			// every path.
			DbUtilities.close(resultSet);
			DbUtilities.close(statement);

		}

	}

	/**
	 * Needs no database access: identifiers come from the "LAYER_DESCRIPTION" app property in each
	 * feature type's source metadata.
	 */
	public UniqueColumnDictionary initDictionary(FeatureSchema featureSchema)
	{
		final UniqueColumnDictionary uniqueColumnDictionary = new UniqueColumnDictionary();

		final Enumeration<FeatureType> featureTypes = featureSchema.getAllFeatureTypes();

		while (featureTypes.hasMoreElements()) {
			final FeatureType featureType = featureTypes.nextElement();

			final ISdoLayerDescription layerDescription = (ISdoLayerDescription) featureType.getSourceMetaData().getAppProperty("LAYER_DESCRIPTION");

			// Feature types whose metadata carries no layer description add nothing.
			if (layerDescription == null)
			{
				continue;
			}

			final ISdoAttributeDescription[] identifierAttributeDescriptions = layerDescription.getIdentifierAttributeDescriptions();

			// Every identifier attribute is added under the same table, so a two-column identifier
			// gives two entries for one table; an empty array adds none.
			for (final ISdoAttributeDescription sdoAttributeDescription : identifierAttributeDescriptions) {
				uniqueColumnDictionary.add(
						new QualifiedTableName(layerDescription.getSchemaName(), layerDescription.getTableName()),
						new UniqueColumn(sdoAttributeDescription.getColumnName(),
										 sdoAttributeDescription.isPrimaryKey()));
			}

		}

		return uniqueColumnDictionary;

	}

}
