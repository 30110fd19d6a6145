/*
 * Configures an Oracle Spatial layer write that goes through a staging table and an error table,
 * named after the target table with the prefixes "STG_" and "ERR_" and kept in a separate
 * configurable schema. The validation strategy fills the error table with invalid geometries and
 * with keys that already exist in the target, and reports success only if that table stays empty.
 * The commit strategy removes those keys from staging, copies the rest into the target and may
 * adjust its sequence. The clean-up strategy drops both tables. Commit reads the error table, so
 * errors are excluded only if validation ran first.
 */
package de.gallanix.gis.sdo.interchange;

import de.gallanix.gis.sdo.ITargetGeometryToArcEntityConverter;
import de.gallanix.gis.sdo.SdoGeometryType;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.SdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.SdoAttributeType;
import de.gallanix.gis.sdo.interchange.shapefile.ArcEntityToArcPointConverter;
import de.gallanix.gis.sdo.interchange.shapefile.IArcEntitytoArcEntityConverter;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.lib.db.oracle.OracleSequenceUtilities;
import de.gallanix.lib.db.oracle.OracleUtilities;
import de.gallanix.lib.db.sql.DbUtilities;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.spatial.geometry.JGeometry;

public final class ExtendedSdoLayerWriterConfiguration implements ISdoLayerWriterConfiguration {
	/**
	 * Key column that links error rows back to staging rows and is matched against the target
	 * table to find duplicates.
	 */
	private final ISdoAttributeDescription uniqueAttributeDescription;
	private final ISdoLayerDescription layerDescription;
	private final String geometryColumnName;
	/**
	 * Appended as is into the SDO_GEOM.VALIDATE_GEOMETRY_WITH_CONTEXT call, so it uses the units
	 * that function expects.
	 */
	private final double geometryTolerance;
	/**
	 * Schema of the staging and error tables, which can differ from the target layer's own schema.
	 */
	private final String schemaName;

	/**
	 * Package-private, so instances are created inside this package; values are stored without
	 * checks.
	 */
	ExtendedSdoLayerWriterConfiguration(ISdoAttributeDescription uniqueAttributeDescription,
			ISdoLayerDescription layerDescription, String geometryColumnName, double geometryTolerance, String schemaName) {
		this.uniqueAttributeDescription = uniqueAttributeDescription;
		this.layerDescription = layerDescription;
		this.geometryColumnName = geometryColumnName;
		this.geometryTolerance = geometryTolerance;
		this.schemaName = schemaName;
	}

	@Override
	public Iterable<ISdoAttributeDescription> getInvalidEntityAttributeDescriptions() {
		ArrayList<ISdoAttributeDescription> attributeDescriptions = new ArrayList<ISdoAttributeDescription>();
		attributeDescriptions.add(new SdoAttributeDescription(getSchemaName(), getErrorTableName(),
				uniqueAttributeDescription.getColumnName(), uniqueAttributeDescription.getType(),
				uniqueAttributeDescription.getPrecision(), uniqueAttributeDescription.getScale()));
		attributeDescriptions.add(new SdoAttributeDescription(getSchemaName(), getErrorTableName(), ERROR_MESSAGE_COLUMN,
				SdoAttributeType.VARCHAR, 2000, -1));
		attributeDescriptions.add(new SdoAttributeDescription(getSchemaName(), getErrorTableName(),
				getGeometryColumnName(), SdoAttributeType.SDO_GEOMETRY));
		return attributeDescriptions;
	}

	@Override
	public Iterable<ISdoAttributeDescription> getErrorTableAttributeDescriptions() {
		ArrayList<ISdoAttributeDescription> attributeDescriptions = new ArrayList<ISdoAttributeDescription>();
		attributeDescriptions.add(new SdoAttributeDescription(getSchemaName(), getErrorTableName(),
				uniqueAttributeDescription.getColumnName(), uniqueAttributeDescription.getType(),
				uniqueAttributeDescription.getPrecision(), uniqueAttributeDescription.getScale()));
		attributeDescriptions.add(new SdoAttributeDescription(getSchemaName(), getErrorTableName(), ERROR_MESSAGE_COLUMN,
				SdoAttributeType.VARCHAR, 2000, -1));
		attributeDescriptions.add(new SdoAttributeDescription(getSchemaName(), getErrorTableName(),
				getGeometryColumnName(), SdoAttributeType.SDO_GEOMETRY));
		return attributeDescriptions;
	}

	@Override
	public String getErrorTableName() {
		// Rebuilt from the layer description on each call, e.g. target table ROADS gives
		// ERR_ROADS.
		return new StringBuilder("ERR_").append(
				layerDescription.getLayerConnectionDescription().getTableName()).toString();
	}

	@Override
	public String getStagingTableName() {
		// For target table ROADS this gives STG_ROADS.
		return new StringBuilder("STG_").append(
				layerDescription.getLayerConnectionDescription().getTableName()).toString();
	}

	@Override
	public String getGeometryColumnName() {
		return this.geometryColumnName;
	}

	@Override
	public ICleanUpStrategy getCleanUpStrategy() {
		return new ICleanUpStrategy() {

			@Override
			public void cleanUp(Connection connection) throws SQLException {
				// The finally block still tries to drop the error table when checking or dropping
				// the staging table throws.
				try {
					if (OracleUtilities.existsTable(connection, getSchemaName(), getStagingTableName())) {
						OracleUtilities.dropTable(connection, getSchemaName(), getStagingTableName());
					}
				} finally {
					// Skips the second drop when both names match case-insensitively, so a shared
					// table is not dropped twice.
					if (!getStagingTableName().equalsIgnoreCase(getErrorTableName())) {
						if (OracleUtilities.existsTable(connection, getSchemaName(), getErrorTableName())) {
							OracleUtilities.dropTable(connection, getSchemaName(), getErrorTableName());
						}
					}
				}
			}

		};
	}

	@Override
	public ILayerValidationStrategy getLayerValidationStrategy() {
		return new ILayerValidationStrategy() {

			// Geometry checks run before the key check; both insert into the error table, which
			// must already exist.
			@Override
			public boolean validate(Connection connection) throws SQLException {
				// put geometry errors in err_table
				validateGeometies(connection);
				// put unique constaint errors in err_table
				validateUniqueAttribute(connection);
				// Counts every row in the error table, including any left from an earlier call, so
				// success means the table is completely empty.
				if (DbUtilities.getCount(connection, getSchemaName(), getErrorTableName()) == 0) {
					return true;
				} else {
					return false;
				}
			}

			// Copies every staging row into the error table with its validation result, so valid
			// rows carry 'TRUE' until the later delete removes them.
			private void validateGeometies(Connection connection) throws SQLException {
				String statementString = new StringBuilder("INSERT INTO ").append(
						DbUtilities.getSchemaName(connection, getSchemaName())).append(".").append(getErrorTableName())
						.append(" (").append(uniqueAttributeDescription.getColumnName()).append(", ").append(
								getGeometryColumnName()).append(", ").append(ERROR_MESSAGE_COLUMN).append(") ").append(
								" SELECT ").append(uniqueAttributeDescription.getColumnName()).append(", ").append(
								getGeometryColumnName()).append(", ").append(
								"SDO_GEOM.VALIDATE_GEOMETRY_WITH_CONTEXT(").append(getGeometryColumnName()).append(", ")
						.append(geometryTolerance).append(" ) AS ").append(ERROR_MESSAGE_COLUMN).append(" FROM ").append(
								getSchemaName()).append(".").append(getStagingTableName()).toString();

				DbUtilities.executeQuery(connection, statementString);

				// Only failed rows get their geometry replaced, by the database function
				// DC_SDOUTIL.ERRORGEOMETRY_SAFE applied to the message and original geometry; a
				// row whose message is NULL matches neither this WHERE nor the delete below.
				String transformStatement = new StringBuilder("UPDATE ").append(getSchemaName()).append(".").append(
						getErrorTableName()).append(" T ").append(" SET ").append(getGeometryColumnName()).append(
						" =  DC_SDOUTIL.ERRORGEOMETRY_SAFE(").append("T.").append(ERROR_MESSAGE_COLUMN).append(", ")
						.append("T.").append(getGeometryColumnName()).append(")").append(" WHERE ").append(
								ERROR_MESSAGE_COLUMN).append(" != 'TRUE'").toString();

				DbUtilities.executeQuery(connection, transformStatement);

				// Leaves only failed rows, e.g. three staged rows with one invalid geometry leave
				// one error row.
				String deleteStatement = new StringBuilder("DELETE FROM ").append(getSchemaName()).append(".").append(
						getErrorTableName()).append(" WHERE ").append(ERROR_MESSAGE_COLUMN).append(" = 'TRUE'")
						.toString();

				DbUtilities.executeQuery(connection, deleteStatement);

			}

			// Joins the target table with staging on the key column; staged key 42 already present
			// in the target yields one row with message 'unique key conflict' and the geometry
			// reduced by DC_SDOUTIL.EXTRACTCOORDINATE(geometry, 1).
			private void validateUniqueAttribute(Connection connection) throws SQLException {
				String statementString = new StringBuilder("INSERT INTO ").append(
						DbUtilities.getSchemaName(connection, getSchemaName())).append(".").append(getErrorTableName())
						.append(" (").append(uniqueAttributeDescription.getColumnName()).append(", ").append(
								getGeometryColumnName()).append(", ").append(ERROR_MESSAGE_COLUMN).append(") ").append(
								" SELECT ").append("S.").append(uniqueAttributeDescription.getColumnName()).append(", ")
						.append("DC_SDOUTIL.EXTRACTCOORDINATE(").append("S.").append(getGeometryColumnName()).append(
								", 1)").append(", ").append("'unique key conflict' AS ").append(ERROR_MESSAGE_COLUMN)
						.append(" FROM ").append(
								DbUtilities.getSchemaName(connection, layerDescription.getLayerConnectionDescription()
										.getSchemaName())).append(".").append(
								layerDescription.getLayerConnectionDescription().getTableName()).append(" T").append(", ").append(
								DbUtilities.getSchemaName(connection, getSchemaName())).append(".").append(
								getStagingTableName()).append(" S").append(" WHERE ").append("T.").append(
								uniqueAttributeDescription.getColumnName()).append(" = ").append("S.").append(
								uniqueAttributeDescription.getColumnName()).toString();
				// A row failing both checks ends up with two error rows under the same key.
				DbUtilities.executeQuery(connection, statementString);
			}
		};
	}

	@Override
	public ISdoLayerDescription getLayerDescription() {
		return this.layerDescription;
	}

	@Override
	public ICommitStrategy getCommitStrategy() {
		return new ICommitStrategy() {

			// Relies on the error table filled by validation; staged rows with a NULL key never
			// match IN and so are still copied.
			@Override
			public void commit(Connection connection) throws SQLException {
				// delete all errors from stagingTable
				String deleteStatement = new StringBuilder("DELETE FROM ").append(getSchemaName()).append(".").append(
						getStagingTableName()).append(" WHERE ").append(uniqueAttributeDescription.getColumnName())
						.append(" IN ( SELECT ").append(uniqueAttributeDescription.getColumnName()).append(
								" FROM ").append(getSchemaName()).append(".").append(getErrorTableName()).append(" )")
						.toString();
				DbUtilities.executeQuery(connection, deleteStatement);
				String targetSchemaName = layerDescription.getLayerConnectionDescription().getSchemaName();
				String targetTableName = layerDescription.getLayerConnectionDescription().getTableName();
				// Copies the remaining staging rows into the target table named by the layer
				// description.
				DbUtilities.insertInto(connection, getSchemaName(), getStagingTableName(), targetSchemaName, targetTableName);
				ISdoAttributeDescription[] identifierAttributeDescriptions = layerDescription.getIdentifierAttributeDescriptions();
				// Sequences are adjusted only for a single identifier column that has a sequence;
				// zero or several identifiers skip the step.
				if (identifierAttributeDescriptions.length == 1) {
					if (OracleSequenceUtilities.hasSequenceForTable(connection, targetSchemaName, targetTableName)) {
						OracleSequenceUtilities.adjustSequence(connection, targetSchemaName, targetTableName,
								identifierAttributeDescriptions[0].getColumnName());
					}
				}
			}

		};
	}

	@Override
	public Iterable<ISdoAttributeDescription> getStagingTableAttributeDescriptions() {
		// Takes each layer attribute's name, type, precision and scale and places it in the
		// staging table, so the staging columns mirror the layer's attributes.
		List<ISdoAttributeDescription> stagingTableAttributeDescriptions = new ArrayList<ISdoAttributeDescription>();
		for (ISdoAttributeDescription attributeDescription : this.layerDescription.getAttributeDescriptions()) {
			stagingTableAttributeDescriptions.add(new SdoAttributeDescription(getSchemaName(), getStagingTableName(),
					attributeDescription.getColumnName(), attributeDescription.getType(), attributeDescription.getPrecision(),
					attributeDescription.getScale()));

		}
		return stagingTableAttributeDescriptions;
	}

	@Override
	public String getSchemaName() {
		return schemaName;
	}

	@Override
	public IArcEntitytoArcEntityConverter getArcEntitytoArcEntityConverter() {
		// Returns a new converter on each call.
		return new ArcEntityToArcPointConverter();
	}

	@Override
	public SdoGeometryType getErrorGeometryType() {
		// POINT matches both converters, which reduce geometries to points, and the key check,
		// which stores a single coordinate.
		return SdoGeometryType.POINT;
	}

	@Override
	public ITargetGeometryToArcEntityConverter<JGeometry> getTargetGeometryToArcEntityConverter() {
		// Returns a new converter on each call, with its own inner converters.
		return new JGeometryToArcPointConverter();
	}
}
