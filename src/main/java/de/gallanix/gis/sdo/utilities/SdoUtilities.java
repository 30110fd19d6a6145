/*
 * Static helpers for Oracle Spatial (SDO) tables, built on JDBC and the Oracle JGeometry and
 * STRUCT/ARRAY types. They fall into four groups. Query helpers read names, extents, SRIDs and
 * geometry types from the spatial dictionary views. Decoding helpers work on a JGeometry's
 * element-info triplets. Visitor-based mappers translate between the application's geometry-type
 * enums and SdoGeometryType. Write helpers build CREATE TABLE, ALTER TABLE, metadata and
 * spatial-index statements. Every JDBC method opens its own statement (and result set) and closes
 * them in a finally block through DbUtilities.close, and leaves the caller's connection open. The
 * only shared state is the logger.
 */
package de.gallanix.gis.sdo.utilities;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.IGeometryTypeVisitor;
import de.gallanix.gis.core.geometry.SimpleGeometryType;
import de.gallanix.gis.database.DatabaseUtilities;
import de.gallanix.gis.database.attribute.IDatabaseAttributeDescription;
import de.gallanix.gis.gisterm.geometry.validation.IGeometryValidationResult;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.sdo.ISdoGeometryTypeVisitor;
import de.gallanix.gis.sdo.SdoElementType;
import de.gallanix.gis.sdo.SdoGeometryType;
import de.gallanix.gis.sdo.SdoValidationResultFactory;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.ISdoAttributeTypeVisitor;
import de.gallanix.gis.sdo.attribute.SdoAttributeDescription;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.table.IQualifiedTableName;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.logging.ILogger;
import net.gallanix.commons.core.util.Ensure;

import oracle.spatial.geometry.JGeometry;
import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

public class SdoUtilities {

	/**
	 * Shared by every method here to log each SQL text before it runs.
	 */
	public static ILogger logger = Logging.getLogger(SdoUtilities.class);

	public static String[] getUserOwnedGeometryTableNames(Connection connection)
			throws SQLException {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			// Takes no parameters; the first column of every returned row becomes one array entry
			// through getStringValues.
			statement = connection
					.prepareStatement(SdoUtilitiesStatementStrings.USER_TABLE_NAMES_STATEMENT);
			logger.debug("execute SQL Statment: "
					+ SdoUtilitiesStatementStrings.USER_TABLE_NAMES_STATEMENT);
			resultSet = statement.executeQuery();
			return SdoUtilities.getStringValues(resultSet);
		} finally {
			DbUtilities.close(resultSet);
			DbUtilities.close(statement);
		}
	}

	/**
	 * Retrieves the names of all columns of the given table that are described
	 * as spatial columns.
	 */
	public static String[] getGeometryColumnNames(Connection connection,
			String schemaName, String tableName) throws SQLException {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			statement = connection
					.prepareStatement(SdoUtilitiesStatementStrings.GEO_COLUMN_NAME_STATEMENT);
			// The schema is resolved through DbUtilities.getSchemaName and uppercased, and so is
			// the table name, because the dictionary stores unquoted identifiers in upper case; a
			// lowercase argument would match no rows.
			statement.setString(1, DbUtilities.getSchemaName(connection,
					schemaName).toUpperCase());
			statement.setString(2, tableName.toUpperCase());
			logger.debug("execute SQL Statment: "
					+ SdoUtilitiesStatementStrings.GEO_COLUMN_NAME_STATEMENT);
			// getSchemaName is called a second time just to build this log line, so it runs twice
			// per call.
			logger.debug("execute SQL Statment: Schema: "
					+ DbUtilities.getSchemaName(connection, schemaName)
							.toUpperCase() + " Table: "
					+ tableName.toUpperCase());
			resultSet = statement.executeQuery();
			return SdoUtilities.getStringValues(resultSet);
		} finally {
			DbUtilities.close(resultSet);
			DbUtilities.close(statement);
		}
	}

	/**
	 * Extracts the extent of the root index node of the spatial index for the
	 * given table column, or returns <tt>null</tt> if none could be read.
	 */
	public static double[] getExtentFromRootIndexNode(Connection connection,
			String schemaName, String tableName, String columnName) {
		// Schema name is not checked here; it goes to DbUtilities.getSchemaName as given.
		Ensure.ensureArgumentNotNull(connection);
		Ensure.ensureArgumentNotNull(tableName);
		Ensure.ensureArgumentNotNull(columnName);

		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {

			statement = connection
					.prepareStatement(SdoUtilitiesStatementStrings.GEO_LAYER_BOUNDING_BOX_FROM_INDEX_STATEMENT);
			statement.setString(1, DbUtilities.getSchemaName(connection,
					schemaName).toUpperCase());
			statement.setString(2, tableName.toUpperCase());
			statement.setString(3, columnName.toUpperCase());
			logger
					.debug("execute SQL Statment: "
							+ SdoUtilitiesStatementStrings.GEO_LAYER_BOUNDING_BOX_FROM_INDEX_STATEMENT);
			logger.debug("execute SQL Statment: Schema: "
					+ DbUtilities.getSchemaName(connection, schemaName)
							.toUpperCase() + " Table: "
					+ tableName.toUpperCase() + " Column: "
					+ columnName.toUpperCase());
			// execute() returns false when the statement produced an update count rather than a
			// result set, and that case counts as no extent.
			if (!statement.execute()) {
				return null;
			}
			resultSet = statement.getResultSet();
			if (!resultSet.next()) {
				return null;
			}
			// The four values come in the column order of the bounding-box query, read through
			// DbUtilities.getDoubleValue from columns 1 to 4.
			final double[] values = new double[4];
			values[0] = DbUtilities.getDoubleValue(resultSet, 1);
			values[1] = DbUtilities.getDoubleValue(resultSet, 2);
			values[2] = DbUtilities.getDoubleValue(resultSet, 3);
			values[3] = DbUtilities.getDoubleValue(resultSet, 4);
			return values;
		} catch (final NullPointerException e) {
			return null;
		} catch (final SQLException e) {
			// SQL errors are printed and swallowed, so callers only ever see null for any failure.
			e.printStackTrace();
			return null;
		} finally {
			DbUtilities.close(resultSet);
			DbUtilities.close(statement);
		}
	}

	public static Envelope getExtentFromSdoMetaData(Connection connection,
			String schemaName, String tableName, String geometryColumnName) {
		try {
			// getDimInfo returns null when no metadata row exists, and extractExtentFromDimInfo
			// passes that null through unchanged.
			final ARRAY array = getDimInfo(connection, schemaName, tableName,
					geometryColumnName);
			return extractExtentFromDimInfo(array);
		} catch (final SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * DIMINFO is an SDO_DIM_ARRAY of SDO_DIM_ELEMENT structs whose attributes are name, lower
	 * bound, upper bound and tolerance. Elements 0 and 1 are taken as the X and Y dimensions, and
	 * only their bounds go into the Envelope, which takes minX, maxX, minY, maxY in that order.
	 * For example, X bounds -180 to 180 and Y bounds -90 to 90 give Envelope(-180, 180, -90, 90).
	 * The array needs at least two elements, and each bound must arrive as a BigDecimal, or the
	 * cast fails.
	 */
	public static Envelope extractExtentFromDimInfo(ARRAY array) throws SQLException {
		if (array == null) {
			return null;
		}
		final Object[] elements = array.getOracleArray();
		final STRUCT xArray = (STRUCT) elements[0];
		final STRUCT yArray = (STRUCT) elements[1];
		final double[] extentValues = new double[6];
		extentValues[0] = ((BigDecimal) xArray.getAttributes()[1])
				.doubleValue();
		extentValues[1] = ((BigDecimal) xArray.getAttributes()[2])
				.doubleValue();
		extentValues[2] = ((BigDecimal) xArray.getAttributes()[3])
				.doubleValue();
		extentValues[3] = ((BigDecimal) yArray.getAttributes()[1])
				.doubleValue();
		extentValues[4] = ((BigDecimal) yArray.getAttributes()[2])
				.doubleValue();
		extentValues[5] = ((BigDecimal) yArray.getAttributes()[3])
				.doubleValue();
		return new Envelope(extentValues[0], extentValues[1], extentValues[3],
				extentValues[4]);
	}

	public static ARRAY getDimInfo(Connection connection, String schemaName,
			String tableName, String geometryColumnName) throws SQLException {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			statement = connection
					.prepareStatement(SdoUtilitiesStatementStrings.GEO_DIMINFO_STATEMENT);
			statement.setString(1, DbUtilities.getSchemaName(connection,
					schemaName).toUpperCase());
			statement.setString(2, tableName.toUpperCase());
			statement.setString(3, geometryColumnName.toUpperCase());
			// Logs the statement object's toString, not the SQL text, unlike the sibling query
			// methods.
			logger.debug("execute SQL Statment: " + statement.toString());
			logger.debug("execute SQL Statment: Schema: "
					+ DbUtilities.getSchemaName(connection, schemaName)
							.toUpperCase() + " Table: "
					+ tableName.toUpperCase() + " Column: "
					+ geometryColumnName.toUpperCase());
			resultSet = statement.executeQuery();
			// Only the first row's first column is used; any further metadata rows for the same
			// column are ignored.
			return (ARRAY) getArray(resultSet);
		} finally {
			DbUtilities.close(resultSet);
			DbUtilities.close(statement);
		}
	}

	private static Array getArray(ResultSet resultSet) throws SQLException {
		if (resultSet.next()) {
			return resultSet.getArray(1);
		}
		return null;
	}

	/**
	 * Reads column 1 of every remaining row in result order. An empty result gives a zero-length
	 * array, never null.
	 */
	public static String[] getStringValues(ResultSet resultSet)
			throws SQLException {
		final List<String> valueList = new ArrayList<String>();
		while (resultSet.next()) {
			valueList.add(resultSet.getString(1));
		}
		return valueList.toArray(new String[valueList.size()]);
	}

	/**
	 * The WHERE part is glued onto the table name and bound as a single value. For example
	 * ("ROADS", "ID > 5") binds "ROADS WHERE ID > 5" into ALL_DATA_STATEMENT.
	 */
	public static String createAllDataStatementString(String tableName,
			String wherePart) {
		String statementString;
		if (wherePart == null) {
			statementString = SdoUtilitiesStatementStrings.bind(
					SdoUtilitiesStatementStrings.ALL_DATA_STATEMENT,
					new Object[] { tableName });
		} else {
			statementString = SdoUtilitiesStatementStrings.bind(
					SdoUtilitiesStatementStrings.ALL_DATA_STATEMENT,
					new Object[] { tableName + " WHERE " + wherePart });
		}

		return statementString;
	}

	public static JGeometry getGeometry(STRUCT geometryStruct)
			throws SQLException {
		return JGeometry.load(geometryStruct);
	}

	public static JGeometry getGeometry(ResultSet resultSet,
			String geometryColumnName) throws SQLException {

		// wasNull must be checked after getObject; a SQL NULL geometry gives null here rather than
		// a JGeometry.
		final STRUCT geometryStruct = (STRUCT) resultSet
				.getObject(geometryColumnName);
		if (resultSet.wasNull()) {
			return null;
		}
		return getGeometry(geometryStruct);
	}

	/**
	 * In an LRS geometry one dimension holds the measure. A measured geometry therefore needs four
	 * dimensions to carry Z, and an unmeasured one needs three. For example, a three-dimensional
	 * LRS geometry (x, y, m) returns false.
	 */
	public static boolean isZValueProvided(JGeometry geometry) {
		return isMeasured(geometry) ? (geometry.getDimensions() > 3)
				: (geometry.getDimensions() > 2);
	}

	public static boolean isMeasured(JGeometry geometry) {
		return geometry.isLRSGeometry();
	}

	/**
	 * SDO_ELEM_INFO is a flat list of triplets (starting offset, element type, interpretation).
	 * Position 3*i+1 is the element type of element i. For element 1 that is index 4.
	 */
	public static SdoElementType getElementType(JGeometry geometry,
			int elementIndex) {
		return SdoElementType.getBySdoType(geometry.getElemInfo()[3
				* elementIndex + 1]);
	}

	public static int getElementCount(JGeometry geometry) {
		// Counts triplets. Each triplet, including the sub-element triplets of compound elements,
		// counts as one element.
		return geometry.getElemInfo().length / 3;
	}

	public static double[] getOrdinates(JGeometry geometry, int elementIndex) {
		// SDO starting offsets are 1-based, hence the -1. The element ends where the next
		// triplet's offset begins, and the last element runs to the end of the ordinate array.
		// With elemInfo {1,1003,1, 11,2003,1} and 20 ordinates, element 0 copies ordinates 0 to 9
		// and element 1 copies 10 to 19.
		final int startIndex = geometry.getElemInfo()[elementIndex * 3] - 1;
		final double[] ordinatesArray = geometry.getOrdinatesArray();
		int endIndex;
		if (elementIndex + 1 < getElementCount(geometry)) {
			endIndex = geometry.getElemInfo()[(elementIndex + 1) * 3] - 1;
		} else {
			endIndex = ordinatesArray.length;
		}
		final int length = endIndex - startIndex;
		final double[] ordinates = new double[length];
		System
				.arraycopy(ordinatesArray, startIndex, ordinates, 0,
						ordinates.length);
		return ordinates;
	}

	public static boolean isStraightLines(JGeometry geometry, int elementIndex) {
		// Position 3*i+2 is the interpretation; the value 1 marks an element made of straight-line
		// segments, and any other value returns false.
		if (geometry.getElemInfo()[3 * elementIndex + 2] == 1) {
			return true;
		}
		return false;
	}

	public static int getSrid(Connection connection, String schemaName,
			String tableName, String columnName) throws SQLException {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			statement = connection
					.prepareStatement(SdoUtilitiesStatementStrings.GEO_SRID_STATEMENT);
			statement.setString(1, DbUtilities.getSchemaName(connection,
					schemaName).toUpperCase());
			statement.setString(2, tableName.toUpperCase());
			statement.setString(3, columnName.toUpperCase());
			logger.debug("execute SQL Statment: "
					+ SdoUtilitiesStatementStrings.GEO_SRID_STATEMENT);
			logger.debug("execute SQL Statment: Schema: "
					+ DbUtilities.getSchemaName(connection, schemaName)
							.toUpperCase() + " Table: "
					+ tableName.toUpperCase() + " Column: "
					+ columnName.toUpperCase());
			resultSet = statement.executeQuery();
			// A missing metadata row yields SRID 0 rather than an exception.
			return getIntValue(resultSet);
		} finally {
			DbUtilities.close(resultSet);
			DbUtilities.close(statement);
		}
	}

	/**
	 * Only the first row is read; with no rows the result is 0.
	 */
	private static int getIntValue(ResultSet resultSet) throws SQLException {
		if (resultSet.next()) {
			return resultSet.getInt(1);
		}
		return 0;
	}

	public static SdoGeometryType getSdoGeometryTypeByGeometryType(
			GeometryType geometryType) {
		// Each visit method either records the matching SDO type or throws. Web-map variants map
		// like their plain vector types. Raster, text, web-map-service and none throw
		// UnsupportedOperationException, which reaches the caller of
		// getSdoGeometryTypeByGeometryType.
		final IGeometryTypeVisitor<SdoGeometryType, RuntimeException> visitor = new IGeometryTypeVisitor<SdoGeometryType, RuntimeException>() {

			private SdoGeometryType result;

			@Override
			public void visitWebMapService(GeometryType visitedGeometryType) {
				throw new UnsupportedOperationException(
						"Only vector types are supported");

			}

			@Override
			public void visitText(GeometryType visitedGeometryType) {
				throw new UnsupportedOperationException(
						"Only vector types are supported");

			}

			@Override
			public void visitSurfaceWebMap(GeometryType visitedGeometryType) {
				result = SdoGeometryType.POLYGON;

			}

			@Override
			public void visitSurface(GeometryType visitedGeometryType) {
				result = SdoGeometryType.POLYGON;
			}

			@Override
			public void visitRasterWebMap(GeometryType visitedGeometryType) {
				throw new UnsupportedOperationException(
						"Only vector types are supported");

			}

			@Override
			public void visitRaster(GeometryType visitedGeometryType) {
				throw new UnsupportedOperationException(
						"Only vector types are supported");
			}

			@Override
			public void visitPointWebMap(GeometryType visitedGeometryType) {
				result = SdoGeometryType.POINT;

			}

			@Override
			public void visitPoint(GeometryType visitedGeometryType) {
				result = SdoGeometryType.POINT;
			}

			@Override
			public void visitNone(GeometryType visitedGeometryType) {
				throw new UnsupportedOperationException(
						"Only vector types are supported");

			}

			@Override
			public void visitLineWebMap(GeometryType visitedGeometryType) {
				result = SdoGeometryType.CURVE;

			}

			@Override
			public void visitLine(GeometryType visitedGeometryType) {
				result = SdoGeometryType.CURVE;
			}

			@Override
			public void visitComplex(GeometryType visitedGeometryType) {
				result = SdoGeometryType.COLLECTION;
			}

			public SdoGeometryType getResult() {
				return result;
			};

		};
		geometryType.accept(visitor);
		return visitor.getResult();
	}

	public static GeometryType getGeometryTypeBySdoGeometryType(
			SdoGeometryType sdoGeometryType) {
		// Multi types collapse into their single counterparts, such as MULTIPOLYGON to POLYGON,
		// because GeometryType has no multi variants. The unknown SDO type maps to COMPLEX.
		final ISdoGeometryTypeVisitor<GeometryType, RuntimeException> visitor = new ISdoGeometryTypeVisitor<GeometryType, RuntimeException>() {

			private GeometryType geometryType;

			@Override
			public void visitCollection(final SdoGeometryType type) {
				geometryType = GeometryType.COMPLEX;
			}

			@Override
			public void visitPoint(final SdoGeometryType type) {
				geometryType = GeometryType.POINT;
			}

			@Override
			public void visitMultiPoint(final SdoGeometryType type) {
				geometryType = GeometryType.POINT;
			}

			@Override
			public void visitCurve(final SdoGeometryType type) {
				geometryType = GeometryType.LINE;
			}

			@Override
			public void visitMultiCurve(final SdoGeometryType type) {
				geometryType = GeometryType.LINE;
			}

			@Override
			public void visitPolygon(final SdoGeometryType type) {
				geometryType = GeometryType.POLYGON;
			}

			@Override
			public void visitMultiPolygon(final SdoGeometryType type) {
				geometryType = GeometryType.POLYGON;
			}

			@Override
			public GeometryType getResult() {
				return geometryType;
			}

			public void visitUnkown(SdoGeometryType type) {
				geometryType = GeometryType.COMPLEX;
			};
		};
		sdoGeometryType.accept(visitor);
		return visitor.getResult();
	}

	public static SimpleGeometryType getSimpleGeometryTypeBySdoGeometryType(
			SdoGeometryType sdoGeometryType) {
		// Null is the only input answered without the visitor. It and the unknown visit both give
		// SimpleGeometryType.UNKNOWN, while the other SDO types keep their single or multi
		// distinction.
		if (sdoGeometryType == null) {
			return SimpleGeometryType.UNKNOWN;
		}
		final ISdoGeometryTypeVisitor<SimpleGeometryType, RuntimeException> visitor = new ISdoGeometryTypeVisitor<SimpleGeometryType, RuntimeException>() {

			private SimpleGeometryType geometryType;

			public void visitCollection(SdoGeometryType type) {
				geometryType = SimpleGeometryType.COLLECTION;
			}

			public void visitPoint(SdoGeometryType type) {
				geometryType = SimpleGeometryType.POINT;
			}

			public void visitMultiPoint(SdoGeometryType type) {
				geometryType = SimpleGeometryType.MULTIPOINT;
			}

			public void visitCurve(SdoGeometryType type) {
				geometryType = SimpleGeometryType.LINESTRING;
			}

			public void visitMultiCurve(SdoGeometryType type) {
				geometryType = SimpleGeometryType.MULTILINESTRING;
			}

			public void visitPolygon(SdoGeometryType type) {
				geometryType = SimpleGeometryType.POLYGON;
			}

			public void visitMultiPolygon(SdoGeometryType type) {
				geometryType = SimpleGeometryType.MULTIPOLYGON;
			}

			public SimpleGeometryType getResult() {
				return geometryType;
			}

			public void visitUnkown(SdoGeometryType type) {
				geometryType = SimpleGeometryType.UNKNOWN;

			}
		};
		sdoGeometryType.accept(visitor);
		return visitor.getResult();
	}

	public static GeometryType readGeometryType(final Connection connection,
			final String ownerName, final String tableName,
			final String geometryColumnName) throws SQLException {

		// Two outcomes are kept apart. No row from the query gives UNKOWN, which the visitor turns
		// into COMPLEX. A null from getBySdoTypeIfValidOrNull becomes NONE.
		final SdoGeometryType sdoGeometryType = readSdoGeometryType(connection,
				ownerName, tableName, geometryColumnName);

		if (sdoGeometryType == null) {
			return GeometryType.NONE;
		}
		return getGeometryTypeBySdoGeometryType(sdoGeometryType);
	}

	public static SdoGeometryType readSdoGeometryType(
			final Connection connection, final String schemaName,
			final String tableName, final String geometryColumnName)
			throws SQLException {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			// Identifiers cannot be JDBC parameters, so the column name and the schema-qualified
			// table name are formatted into the SQL text itself. The schema name here is not
			// uppercased.
			String statementString = SdoUtilitiesStatementStrings.bind(
					SdoUtilitiesStatementStrings.SDO_GEOMETRYTYPE_STATEMENT,
					new Object[] {
							geometryColumnName,
							DbUtilities.getSchemaName(connection, schemaName)
									+ '.' + tableName
					});
			logger.debug("execute SQL Statment: " + statementString);
			statement = connection.prepareStatement(statementString);
			resultSet = statement.executeQuery();
			if (!resultSet.next()) {
				return SdoGeometryType.UNKOWN;
			}
			final int geometryTypeId = resultSet.getInt(1);
			// Only the first row's type id is used.
			return SdoGeometryType.getBySdoTypeIfValidOrNull(geometryTypeId);
		} finally {
			DbUtilities.close(resultSet);
			DbUtilities.close(statement);
		}
	}

	public static STRUCT getGeometryStruct(final Connection connection,
			String schemaName, final String tableName,
			final String geometryColumnName, final int line)
			throws SQLException {
		// A null column name short-circuits to null without touching the database.
		if (geometryColumnName == null) {
			return null;
		}
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			String statementString = SdoUtilitiesStatementStrings
					.bind(
							SdoUtilitiesStatementStrings.SDO_GEOMETRY_FROM_LINE_STATEMENT,
							new Object[] {
									DbUtilities.getSchemaName(connection,
											schemaName)
											+ '.' + tableName,
									geometryColumnName
							});
			logger.debug("execute SQL Statment: " + statementString);
			statement = connection.prepareStatement(statementString);
			// The line number is the single bind parameter of the formatted statement. No row for
			// it yields null.
			statement.setInt(1, line);
			resultSet = statement.executeQuery();
			if (!resultSet.next()) {
				return null;
			}
			return (STRUCT) resultSet.getObject(1);
		} finally {
			DbUtilities.close(resultSet);
			DbUtilities.close(statement);
		}
	}

	public static IGeometryValidationResult validateGeometry(
			final Connection connection, final String ownerName,
			final String tableName, final String geometryColumnName,
			final JGeometry geometry) throws SQLException {
		// The DC_SDOUTIL path also returns an error geometry; the other path passes null for it.
		if (isDisyPackageAvailable(connection)) {
			return validateWithDisyPackageGeometry(connection, ownerName,
					tableName, geometryColumnName, geometry);
		}
		return validateWithoutDisyPackageGeometry(connection, ownerName,
				tableName, geometryColumnName, geometry);
	}

	private static boolean isDisyPackageAvailable(final Connection connection)
			throws SQLException {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			// Looks only in user_procedures, so the package must be owned by the connected user. A
			// count other than exactly 1 counts as not available.
			final String statementString = "           SELECT count(*)       FROM user_procedures      WHERE object_name = 'DC_SDOUTIL'        AND procedure_name = 'ERRORGEOMETRY_SAFE'";
			logger.debug("execute SQL Statment: " + statementString);
			statement = connection.prepareStatement(statementString);
			resultSet = statement.executeQuery();
			if (!resultSet.next()) {
				return false;
			}
			return resultSet.getInt(1) == 1;
		} finally {
			DbUtilities.close(resultSet);
			DbUtilities.close(statement);
		}
	}

	private static IGeometryValidationResult validateWithoutDisyPackageGeometry(
			final Connection connection, final String schemaName,
			final String tableName, final String geometryColumnName,
			final JGeometry geometry) throws SQLException {
		// prepareStatement binds positions 1 to 4 and registers outputs 5 and 6, so this script
		// has to use its placeholders in that order.
		final String script = SdoUtilitiesStatementStrings.CallableGeometryValidationStatement;
		CallableStatement statement = connection.prepareCall(script);
		try {
			prepareStatement(connection, schemaName, tableName,
					geometryColumnName, geometry, statement);
			logger
					.debug("validate geometry without disy validation package");
			statement.executeUpdate();
			final SdoValidationResultFactory factory = new SdoValidationResultFactory();
			// No error geometry is available on this path, so the factory receives null.
			final STRUCT errorGeometry = null;
			return factory.create(geometry, statement, errorGeometry);
		} finally {
			DbUtilities.close(statement);
		}
	}

	private static IGeometryValidationResult validateWithDisyPackageGeometry(
			final Connection connection, final String schemaName,
			final String tableName, final String geometryColumnName,
			final JGeometry geometry) throws SQLException {
		// The anonymous block's named placeholders are bound by position: :in1 to :in4 are
		// parameters 1 to 4 and :out1 to :out3 are 5 to 7. It returns -1 when the column has no
		// metadata row, 0 when validate_geometry_with_context answers 'TRUE', and otherwise the
		// code parsed by dc_sdoutil.errorcode together with the geometry from
		// dc_sdoutil.errorgeometry_safe.
		final String script = "declare v_schema_name  VARCHAR2 (255) := :in1;"
			+ "v_table_name  VARCHAR2 (255) := :in2;"
			+ "v_column_name  VARCHAR2 (255) := :in3;"
			+ "v_geometry MDSYS.SDO_GEOMETRY := :in4; "
			+ "v_diminfo  MDSYS.SDO_DIM_ARRAY;"
			+ "v_count NUMBER;"
			+ "v_error_number NUMBER;"
			+ "v_error_message VARCHAR2 (1000);"
			+ "v_error_geometry MDSYS.SDO_GEOMETRY;"
			+ "begin"
			+ "     SELECT count(*)"
			+ "      INTO v_count"
			+ "      FROM mdsys.all_sdo_geom_metadata"
			+ "     WHERE owner = v_schema_name"
			+ "       AND table_name = v_table_name"
			+ "       AND column_name = v_column_name;"
			+ " IF (v_count = 0) THEN"
			+ "   v_error_number := -1;"
			+ "   v_error_message := 'NO ENTRY IN ALL_SDO_GEOM_METADATA';"
			+ "   v_error_geometry := SDO_UTIL.FROM_WKTGEOMETRY('POINT(0,0)');"
			+ " ELSE"
			+ "    SELECT diminfo"
			+ "      INTO v_diminfo"
			+ "      FROM mdsys.all_sdo_geom_metadata"
			+ "     WHERE owner = v_schema_name"
			+ "       AND table_name = v_table_name"
			+ "       AND column_name = v_column_name;"
			+ "   v_error_message := sdo_geom.validate_geometry_with_context (v_geometry, v_diminfo);"
			+ "    IF (v_error_message <> 'TRUE') THEN"
			+ "     v_error_number := 1;"
			+ "      v_error_number := CAST(dc_sdoutil.errorcode(v_error_message) AS NUMBER);"
			+ "     v_error_geometry := dc_sdoutil.errorgeometry_safe(v_error_message, v_geometry);"
			+ "   ELSE"
			+ "     v_error_number := 0;"
			+ "    END IF;"
			+ " END IF;"
			+ " :out1 := v_error_number;"
			+ "  :out2 := v_error_message;"
			+ "  :out3 := v_error_geometry;"
			+ " end;";

		final CallableStatement statement = connection.prepareCall(script);
		try {
			// Output 7 is registered here because prepareStatement registers only outputs 5 and 6.
			// It needs the SQL type name so the driver can return an SDO_GEOMETRY struct.
			statement.registerOutParameter(7, java.sql.Types.STRUCT, "MDSYS.SDO_GEOMETRY");
			
			prepareStatement(connection, schemaName, tableName,
					geometryColumnName, geometry, statement);
			logger
					.debug("validate geometry with disy validation package");
			statement.executeUpdate();
			final SdoValidationResultFactory factory = new SdoValidationResultFactory();
				
			// Output 7 must be read before the finally block closes the statement.
			return factory.create(geometry, statement, (STRUCT) statement.getObject(7));
		} finally {
			DbUtilities.close(statement);
		}
	}

	private static void prepareStatement(final Connection connection,
			final String schemaName, final String tableName,
			final String geometryColumnName, final JGeometry geometry,
			final CallableStatement statement) throws SQLException {
		// Output 5 receives the error number and output 6 the error message. Both validation paths
		// read them through SdoValidationResultFactory.
		statement.registerOutParameter(5, java.sql.Types.INTEGER);
		statement.registerOutParameter(6, java.sql.Types.VARCHAR);

		statement.setObject(1, DbUtilities.getSchemaName(connection,
				schemaName).toUpperCase());
		statement.setObject(2, tableName.toUpperCase());
		statement.setObject(3, geometryColumnName.toUpperCase());
		// JGeometry.store converts the geometry into a database STRUCT, which needs the
		// connection.
		statement.setObject(4, JGeometry.store(geometry, connection));
	}

	public static void createTable(Connection connection, String tableName,
			SdoAttributeDescription idAttributeDescription,
			SdoAttributeDescription geometryAttributeDescription,
			ISdoAttributeDescription[] attributeDescriptions)
			throws SQLException {
		Statement statement = null;
		try {
			statement = connection.createStatement();

			// Column order is id first, then the other attributes, then geometry last. The table
			// name is used unqualified and exactly as given.
			String sqlStatement = "CREATE TABLE " + tableName + " (";
			sqlStatement += getColumnDefinition(idAttributeDescription);
			for (ISdoAttributeDescription attributeDescription : attributeDescriptions) {
				sqlStatement += ", ";
				sqlStatement += getColumnDefinition(attributeDescription);
			}
			sqlStatement += ", ";
			sqlStatement += getColumnDefinition(geometryAttributeDescription);
			sqlStatement += ")";

			logger.debug("execute SQL Statment: " + sqlStatement);
			statement.execute(sqlStatement);
		} finally {
			DbUtilities.close(statement);
		}

	}

	public static void createTable(Connection connection,
			String schemaName, String tableName,
			ISdoAttributeDescription[] attributeDescriptions)
			throws SQLException {

		Statement statement = null;
		try {
			statement = connection.createStatement();

			String sqlStatement = "CREATE TABLE "
					+ DbUtilities.getSchemaName(connection, schemaName) + "."
					+ tableName + " (";
			// Despite its name, first becomes true once the first column is written, so each later
			// column gets a leading comma. For columns A and B the list reads "A ..., B ...".
			boolean first = false;
			for (ISdoAttributeDescription attributeDescription : attributeDescriptions) {
				if (first) {
					sqlStatement += ", ";
					sqlStatement += getColumnDefinition(attributeDescription);
				} else {
					sqlStatement += getColumnDefinition(attributeDescription);
					first = true;
				}
			}
			sqlStatement += ")";

			logger.debug("execute SQL Statment: " + sqlStatement);
			statement.execute(sqlStatement);
		} finally {
			DbUtilities.close(statement);
		}
	}

	public static void addTableColumns(Connection connection,
			String schemaName, String tableName,
			ISdoAttributeDescription[] attributeDescriptions)
			throws SQLException {
		// Built with the same comma pattern as the second createTable. The columns are wrapped in
		// a single ADD (...) clause, so all of them are added by one statement.
		String sqlStatement = "ALTER TABLE "
				+ DbUtilities.getSchemaName(connection, schemaName) + "."
				+ tableName + " ADD (";
		boolean first = false;
		for (ISdoAttributeDescription attributeDescription : attributeDescriptions) {
			if (first) {
				sqlStatement += ", ";
				sqlStatement += getColumnDefinition(attributeDescription);
			} else {
				sqlStatement += getColumnDefinition(attributeDescription);
				first = true;
			}
		}
		sqlStatement += ")";
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			logger.debug("execute SQL Statment: " + sqlStatement);
			statement = connection.prepareStatement(sqlStatement);
			statement.execute();
		} finally {
			DbUtilities.close(resultSet);
			DbUtilities.close(statement);
		}
	}

	public static void addGeometryMetaData(Connection connection,
			String tableName, String geometryColumnName, int srid,
			IWorldBox worldBox, double tolerance) throws SQLException {
		PreparedStatement statement = null;
		try {
			// Writes to the current user's metadata view, so the table name is not
			// schema-qualified. Both dimensions use the same tolerance. For example, a world box
			// of X 0 to 1000 and Y 0 to 500 with tolerance 0.005 becomes ('X', 0, 1000, 0.005) and
			// ('Y', 0, 500, 0.005).
			String sqlStatement = "INSERT INTO mdsys.user_sdo_geom_metadata (TABLE_NAME, COLUMN_NAME, DIMINFO, SRID) VALUES ("
					+ "?, "
					+ "?, "
					+ "MDSYS.SDO_DIM_ARRAY("
					+ "MDSYS.SDO_DIM_ELEMENT('X', ?, ?, ?), "
					+ "MDSYS.SDO_DIM_ELEMENT('Y', ?, ?, ?)"
					+ "), ?)";
			statement = connection.prepareStatement(sqlStatement);
			// The table name is trimmed and uppercased, but the column name is only uppercased.
			statement.setString(1, tableName.trim().toUpperCase());
			statement.setString(2, geometryColumnName.toUpperCase());
			statement.setDouble(3, worldBox.getMinX());
			statement.setDouble(4, worldBox.getMaxX());
			statement.setDouble(5, tolerance);
			statement.setDouble(6, worldBox.getMinY());
			statement.setDouble(7, worldBox.getMaxY());
			statement.setDouble(8, tolerance);
			statement.setInt(9, srid);

			logger.debug("execute SQL Statment: " + sqlStatement);
			logger.debug("Statement Values Table: "
					+ tableName.trim().toUpperCase() + " Column: "
					+ geometryColumnName.toUpperCase() + " SRID: " + srid);
			statement.execute();
		} finally {
			DbUtilities.close(statement);
		}

	}

	public static void removeGeometryMetaData(Connection connection,
			String tableName, String geometryColumnName) throws SQLException {
		PreparedStatement statement = null;
		try {
			// Matches rows in user_sdo_geom_metadata by uppercased table and column name.
			statement = connection
					.prepareStatement("DELETE FROM user_sdo_geom_metadata WHERE TABLE_NAME = ? AND COLUMN_NAME = ?");
			statement.setString(1, tableName.toUpperCase());
			statement.setString(2, geometryColumnName.toUpperCase());
			logger
					.debug("execute SQL Statment: DELETE FROM user_sdo_geom_metadata WHERE TABLE_NAME = ? AND COLUMN_NAME = ?");
			logger.debug("Statement Values Table: " + tableName.toUpperCase()
					+ " Column: " + geometryColumnName.toUpperCase());
			statement.execute();
		} finally {

			DbUtilities.close(statement);
		}

	}

	public static void createGeometryIndex(Connection connection,
			String tableName, String geometryColumnName) throws SQLException {
		Statement statement = null;
		try {
			statement = connection.createStatement();
			// The index name comes from createIndexName, so " roads " gives ROADS_GEO_IDX. The
			// lowercased table name still resolves because unquoted Oracle identifiers are
			// case-insensitive. A spatial index is normally created only after the column's
			// metadata row exists, so addGeometryMetaData would usually run first.
			String createGeometryIndex = "CREATE INDEX "
					+ createIndexName(tableName) + " ON "
					+ tableName.toLowerCase() + "("
					+ geometryColumnName.toUpperCase()
					+ ") INDEXTYPE IS MDSYS.SPATIAL_INDEX";
			logger.debug("execute SQL Statment: " + createGeometryIndex);
			statement.execute(createGeometryIndex);
		} finally {
			DbUtilities.close(statement);
		}
	}

	private static String createIndexName(String tableName) {
		return tableName.trim().toUpperCase() + "_GEO_IDX";
	}

	private static String getColumnDefinition(
			final ISdoAttributeDescription description) {
		// The visitor builds "COLUMN TYPE" for the description's attribute type, and getResult
		// then appends constraints. Other types throw UnreachableCodeReachedException.
		final ISdoAttributeTypeVisitor<String, RuntimeException> visitor = new ISdoAttributeTypeVisitor<String, RuntimeException>() {
			private String result;

			public void visitVarChar() {
				this.result = description.getColumnName() + " VARCHAR2";
				final int precision = description.getPrecision();
				// A precision of zero or less falls back to VARCHAR2(4000).
				if (precision > 0) {
					this.result += "(" + precision + ")";
				} else {
					this.result += "(4000)";
				}
			}

			public void visitSdoGeometry() {
				result = description.getColumnName() + " MDSYS.SDO_GEOMETRY";
			}

			public void visitTimeStamp() throws RuntimeException {
				result = description.getColumnName() + " TIMESTAMP";
			}

			public void visitRowId() throws RuntimeException {
				result = description.getColumnName() + " ROWID";
			}

			public void visitNumber() {
				this.result = description.getColumnName() + " NUMBER";
				final int precision = description.getPrecision();
				final int scale = description.getScale();
				// A precision and scale of -1 and -1 give plain NUMBER. A precision of -1 with
				// scale 0 gives NUMBER(*,0), an integer of default precision. Any other pair is
				// written out literally; precision 10 with scale 2 gives "PRICE NUMBER(10, 2)".
				if (precision == -1 && scale == -1) {
					return;
				}
				if (precision == -1 && scale == 0) {
					this.result += "(*,0)";
					return;
				}
				this.result += "(" + precision + ", " + scale + ")";
			}

			public void visitOther() {
				throw new UnreachableCodeReachedException();
			}

			public void visitDate() {
				result = description.getColumnName() + " DATE";
			}

			@Override
			public void visitChar() throws RuntimeException {
				result = description.getColumnName() + " CHAR";
			}

			@Override
			public void visitBigInt() throws RuntimeException {
				result = description.getColumnName() + " NUMBER(*,0)";
			}

			public String getResult() {
				// A primary key returns at once, so NOT NULL ENABLE is never added to it.
				if (description.isPrimaryKey()) {
					this.result += " PRIMARY KEY";
					return this.result;
				}
				if (description.isNotNullEnabled()) {
					this.result += " NOT NULL ENABLE";
				}
				return this.result;
			}
		};
		description.getType().accept(visitor);
		return visitor.getResult();
	}

	public static int extractDimensionFromDimInfo(ARRAY array) throws SQLException {
		// The dimension count is the number of SDO_DIM_ELEMENT entries in DIMINFO, for example 2
		// for an X/Y array.
		return array.getOracleArray().length;
	}

	public static String getSrtext(Connection connection, int srid) throws Exception {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			String query = "SELECT wktext FROM mdsys.cs_srs WHERE srid = ?";
			statement = connection
					.prepareStatement(query);
			statement.setInt(1, srid);
			logger.debug("execute SQL Statment: " + query);
			logger.debug("execute SQL Statment: srid: " + String.valueOf(srid));
			
			// Reads wktext from mdsys.cs_srs for the SRID.
			if(statement.execute()){
				resultSet = statement.getResultSet();
				if(resultSet.next()){
					resultSet = statement.getResultSet();
					return resultSet.getString(1); 	
				}				
			} 
			// Reached when the statement gave no result set or no row for the SRID. This plain
			// Exception is not an SQLException, so it leaves without passing through the catch
			// below, while SQL errors are wrapped in a new Exception.
			throw new Exception ("Statement failed:" + query);				
		} catch (SQLException e) {
			throw new Exception (e);
		} 		finally {
			DbUtilities.close(resultSet);
			DbUtilities.close(statement);
		}
		
	}

	public static String createSelectStatementString(IQualifiedTableName tableName, String geometryColumnName, int srid,
			IDatabaseAttributeDescription<?>[] attributeDescriptions, Envelope envelope) {
		List<IDatabaseAttributeDescription<?>> descriptions = Arrays.asList(attributeDescriptions);
		// The attribute list and table come from DatabaseUtilities. Only the spatial window filter
		// is added here, as the whole WHERE clause.
		StringBuffer statementBuffer = new StringBuffer(DatabaseUtilities.createSelectStatementString(
				tableName.getSchemaName(), tableName.getTableName(), descriptions));
		statementBuffer.append(" WHERE ");
		statementBuffer.append(getInteractClause(geometryColumnName, srid, envelope));
		return statementBuffer.toString();
	}

	private static String getInteractClause(String geometryColumnName, int srid, Envelope envelope) {
		// gtype 2003 is a two-dimensional polygon. The elem info (1,1003,3) marks an optimized
		// rectangle given only by its lower-left and upper-right corners, so four ordinates
		// suffice. For example, srid 4326 and an envelope (0,0)-(10,5) give ordinates 0.0, 0.0,
		// 10.0, 5.0. sdo_filter performs only the index-based primary filter, returning rows whose
		// index boxes meet the window.
		return "sdo_filter( "
				+ geometryColumnName + ", "
				+ "mdsys.sdo_geometry(2003," + srid + ",NULL, "
				+ "mdsys.sdo_elem_info_array(1,1003,3), "
				+ "mdsys.sdo_ordinate_array( "
				+ envelope.getMinX() + ", " + envelope.getMinY() + ", "
				+ envelope.getMaxX() + "," + envelope.getMaxY() + ")),"
				+ " 'querytype=window') = 'TRUE'";
	}
}
