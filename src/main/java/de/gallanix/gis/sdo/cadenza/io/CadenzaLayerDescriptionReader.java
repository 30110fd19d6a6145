/*
 * Reads layer metadata rows from an Oracle database and turns each row into a
 * CadenzaLayerDescription. Both public methods pick SQL text by database version, execute it and
 * hand each row to readLayerDescriptionFromResultSet. That method reads the columns by position,
 * resolves geometry type, extent and attributes, and builds the description. The single-layer
 * method binds schema, table and geometry column and uses only the first row; the list method
 * binds nothing and skips rows that fail. Result sets and statements are closed in finally blocks.
 */
package de.gallanix.gis.sdo.cadenza.io;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.database.attribute.Constraint;
import de.gallanix.gis.sdo.SdoGeometryType;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.cadenza.geometry.CadenzaGeometryType;
import de.gallanix.gis.sdo.cadenza.geometry.CadenzaGeometryTypeToSdoGeometryTypeConverter;
import de.gallanix.gis.sdo.cadenza.layer.CadenzaLayerDescription;
import de.gallanix.gis.sdo.io.ISdoConnectionDescription;
import de.gallanix.gis.sdo.io.SdoLayerConnectionDescription;
import de.gallanix.gis.sdo.io.SdoLayerDescriptionReader;
import de.gallanix.gis.sdo.utilities.SdoUtilities;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

public class CadenzaLayerDescriptionReader extends SdoLayerDescriptionReader {

	private static final Logger logger = Logging.getInternalLogger(CadenzaLayerDescriptionReader.class);

	///////////////////////////////////////////////////////////////////////////
	//
	//  Behavior
	//

	private static String getLayerDescriptionStatement(final int majorVersion, final int minorVersion,
			final boolean isListStatement) {
		// Folds major and minor version into one number so that a single comparison picks the SQL:
		// 10 and 1 give 10.1, which is below 10.2, so the 101 statements are used; 11 and 0 give
		// 11.0, so the current statements are used.
		final double version = majorVersion + minorVersion / 10.0;
		if (isListStatement) {
			if (version < 10.2) {
				return CadenzaLayerStatementStrings.CadenzaLayersStatement101;
			}
			return CadenzaLayerStatementStrings.CadenzaLayersStatement;
		}
		else {
			if (version < 10.2) {
				return CadenzaLayerStatementStrings.CadenzaLayerStatement101;
			}
			return CadenzaLayerStatementStrings.CadenzaLayerStatement;
		}
	}

	@Override
	public CadenzaLayerDescription readLayerDescription(final Connection connection,
			final ISdoConnectionDescription connectionDescription, final String schemaName,
			final String tableName, final String geometryColumnName) throws SQLException {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			final String statementText =
					getLayerDescriptionStatement(DbUtilities.getMajorVersion(connection), DbUtilities
							.getMinorVersion(connection), false);
			logger.debug("execute SQL Statment: " + statementText);
			logger.debug("execute SQL Statment: Schema: " + DbUtilities.getSchemaName(connection, schemaName)
					+ " Table: " + tableName + " Geometry Column: " + geometryColumnName);
			statement = connection.prepareStatement(statementText);
			// Parameters are positional and must match the placeholders of the single-layer
			// statement; the schema goes through DbUtilities.getSchemaName and is upper-cased,
			// while table and column names pass unchanged.
			statement.setString(1, DbUtilities.getSchemaName(connection, schemaName).toUpperCase());
			statement.setString(2, tableName);
			statement.setString(3, geometryColumnName);
			// No result set or no matching row yields null rather than an exception, so callers
			// must check for null; any rows after the first are ignored.
			if (!statement.execute()) {
				return null;
			}
			resultSet = statement.getResultSet();
			if (!resultSet.next()) {
				return null;
			}
			return readLayerDescriptionFromResultSet(connectionDescription, connection, resultSet);
		}
		finally {
			// Closed in this order even when reading throws.
			DbUtilities.close(resultSet);
			DbUtilities.close(statement);
		}
	}

	@Override
	public CadenzaLayerDescription[] readLayerDescriptions(final Connection connection,
			final ISdoConnectionDescription connectionDescription) throws SQLException {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			final String statementText =
					getLayerDescriptionStatement(DbUtilities.getMajorVersion(connection), DbUtilities
							.getMinorVersion(connection), true);
			logger.debug("execute SQL Statment: " + statementText);
			statement = connection.prepareStatement(statementText);
			final List<CadenzaLayerDescription> sdoLayerDescriptions = new ArrayList<CadenzaLayerDescription>();
			if (statement.execute()) {
				resultSet = statement.getResultSet();
				while (resultSet.next()) {
					// A failing row is logged and skipped so that one broken layer does not drop
					// the whole list; the array then holds fewer entries than there were rows.
					try {
						final CadenzaLayerDescription layerDescription =
								readLayerDescriptionFromResultSet(connectionDescription, connection, resultSet);
						sdoLayerDescriptions.add(layerDescription);
					}
					catch (final Exception exception) {
						logger.warn(exception);
					}
				}
			}

			// Returns an empty array, not null, when execute gives no result set or no row
			// succeeds.
			return sdoLayerDescriptions.toArray(new CadenzaLayerDescription[sdoLayerDescriptions.size()]);
		}
		finally {
			DbUtilities.close(resultSet);
			DbUtilities.close(statement);
		}
	}

	private CadenzaLayerDescription readLayerDescriptionFromResultSet(
			final ISdoConnectionDescription connectionDescription, final Connection connection,
			final ResultSet resultSet) throws SQLException {
		// Columns are read strictly by position, 1 to 17, so every statement's select list must
		// follow this order: schema, table, geometry column, print name, SDO type name, cadenza
		// type, SRID, exportable flag, sort order, min and max scale, four world-box corners, dim
		// info, index root MBR.
		int columnNum = 0;
		columnNum += 1;
		final String schemaName = resultSet.getString(columnNum);
		columnNum += 1;
		final String tableName = resultSet.getString(columnNum);
		columnNum += 1;
		final String geometryColumnName = resultSet.getString(columnNum); // 3
		columnNum += 1;
		final String printName = resultSet.getString(columnNum);
		columnNum += 1;
		final String sdoGeometryTypeName = resultSet.getString(columnNum);
		columnNum += 1;
		final String tempCadenzaGeometryType = resultSet.getString(columnNum);
		// An unknown or null type name maps to UNSET, which makes getGeometryType derive the type
		// from the SDO side.
		final CadenzaGeometryType cadenzaGeometryType = CadenzaGeometryType.getByName(tempCadenzaGeometryType);
		final GeometryType geometryType =
				getGeometryType(connection, schemaName, tableName, geometryColumnName, cadenzaGeometryType,
						sdoGeometryTypeName);
		columnNum += 1;
		final int srid = getSrid(resultSet, columnNum);
		columnNum += 1;
		final boolean isExportable = getBoolean(resultSet, columnNum);
		columnNum += 1;
		final BigDecimal sortOrderingElement = getBigDecimal(resultSet, columnNum);
		columnNum += 1;
		final BigDecimal minScale = getBigDecimal(resultSet, columnNum);
		columnNum += 1;
		final BigDecimal maxScale = getBigDecimal(resultSet, columnNum);
		columnNum += 1;
		final BigDecimal llNorthing = getBigDecimal(resultSet, columnNum); // 12
		columnNum += 1;
		final BigDecimal llEasting = getBigDecimal(resultSet, columnNum);
		columnNum += 1;
		final BigDecimal urNorthing = getBigDecimal(resultSet, columnNum);
		columnNum += 1;
		final BigDecimal urEasting = getBigDecimal(resultSet, columnNum);
		columnNum += 1;
		// Dim info supplies both the dimension and the fallback extent used when any world-box
		// corner is null.
		final ARRAY dimInfoArray = (ARRAY)resultSet.getArray(columnNum);
		final int dimension = SdoUtilities.extractDimensionFromDimInfo(dimInfoArray);
		final Envelope worldBox =
				buildWorldBox(llNorthing, llEasting, urNorthing, urEasting, SdoUtilities
						.extractExtentFromDimInfo(dimInfoArray));

		columnNum += 1;
		final STRUCT indexRootMbrGeometryStruct = (STRUCT)resultSet.getObject(columnNum);
		final Envelope envelope = getEnvelopFromIndexRootMbrGeometryStruct(indexRootMbrGeometryStruct);

		// The constraints are passed into getAttributeDescriptions, so they must be read first.
		final Map<String, Constraint> constraints = getConstraints(connection, schemaName, tableName);
		final ISdoAttributeDescription[] attributeDescriptions =
				getAttributeDescriptions(connection, schemaName, tableName, constraints);

		// Ownership is a case-sensitive comparison of the connection's user name with the schema,
		// and an UNSET type yields a null SDO type. A null min scale becomes 0.0 and a null max
		// scale becomes Double.MAX_VALUE, giving the widest possible range.
		return new CadenzaLayerDescription(new SdoLayerConnectionDescription(connectionDescription, schemaName,
						tableName, geometryColumnName), printName, geometryType, CadenzaGeometryTypeToSdoGeometryTypeConverter
						.getSdoGeometryType(cadenzaGeometryType), dimension, srid, worldBox, envelope, connection
						.getMetaData().getUserName().equals(schemaName), attributeDescriptions, constraints,
						isExportable, sortOrderingElement, minScale == null ? 0.0 : minScale.doubleValue(),
						maxScale == null ? Double.MAX_VALUE : maxScale.doubleValue());
	}

	private Envelope buildWorldBox(final BigDecimal llNorthing, final BigDecimal llEasting,
			final BigDecimal urNorthing, final BigDecimal urEasting, final Envelope defaultValue) {
		// The stored corners are used only when all four are present, with easting as x and
		// northing as y: corners E 100 N 200 and E 300 N 400 give x 100..300 and y 200..400.
		if ((llEasting != null) && (llNorthing != null) && (urEasting != null) && (urNorthing != null)) {
			return new Envelope(llEasting.doubleValue(), urEasting.doubleValue(), llNorthing.doubleValue(),
					urNorthing.doubleValue());
		}
		else {
			return defaultValue;
		}

	}

	private BigDecimal getBigDecimal(final ResultSet resultSet, final int columnNum) throws SQLException {
		final BigDecimal value = resultSet.getBigDecimal(columnNum);
		// The wasNull check maps SQL NULL to null whatever the getter returned.
		if (resultSet.wasNull()) {
			return null;
		}
		else {
			return value;
		}
	}

	private boolean getBoolean(final ResultSet resultSet, final int columnNum) throws SQLException {
		final boolean value = resultSet.getBoolean(columnNum);
		// getBoolean reports SQL NULL as false, so wasNull is needed to treat a missing exportable
		// flag as true.
		if (resultSet.wasNull()) {
			return true;
		}
		else {
			return value;
		}
	}

	private GeometryType getGeometryType(final Connection connection, final String schemaName,
			final String tableName, final String geometryColumnName,
			final CadenzaGeometryType cadenzaGeometryType, final String sdoGeometryTypeName) throws SQLException {
		// With no cadenza setting, the type is resolved through the inherited SDO-type methods
		// from the row's SDO type name; otherwise the enum's own mapping applies, e.g. MULTILINE
		// gives LINE without any lookup.
		if (cadenzaGeometryType == CadenzaGeometryType.UNSET) {
			final SdoGeometryType sdoGeometryType =
					getSdoGeometryType(connection, schemaName, tableName, geometryColumnName, sdoGeometryTypeName);
			return getGeometryType(connection, schemaName, tableName, geometryColumnName, sdoGeometryType);
		}
		else {
			return cadenzaGeometryType.getGeometryType();
		}
	}
}
