/*
 * Manages pessimistic edit sessions on Oracle Spatial layers through JDBC. createSession opens its
 * own connection, checks for the metadata table, runs the initialisation script and refuses a
 * second session by the same user on the same geometry column. It then draws a session id from a
 * sequence, registers the session through a stored call and asks the database for the staging
 * table that belongs to that id. Locking copies each requested feature row into the staging table
 * once no requested feature is already locked, and commit and cleanup are further stored calls.
 * Every method except createSession works on a connection the caller owns and closes only the
 * statements it opens.
 */
package net.gallanix.gis.sdo.cadenza.pessimistic.edit;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.database.DatabaseUtilities;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.SdoAttributeDescription;
import de.gallanix.gis.sdo.cadenza.metadata.CadenzaMetadataUtilities;
import de.gallanix.gis.sdo.io.ISdoConnectionDescription;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.lib.db.oracle.OracleSequenceUtilities;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.table.IQualifiedColumnName;
import de.gallanix.lib.table.IQualifiedTableName;
import de.gallanix.lib.table.QualifiedColumnName;
import de.gallanix.lib.table.QualifiedTableName;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.gallanix.commons.core.logging.ILogger;
import net.gallanix.commons.core.util.CollectionUtilities;
import net.gallanix.commons.core.util.IExceptionThrowingClosure;
import net.gallanix.commons.core.util.ITransformer;
import net.gallanix.gis.cadenza.pessimistic.edit.PessimisticEditSessionException;
import net.gallanix.gis.map.layer.feature.id.IFeatureProxyId;
import net.gallanix.gis.sdo.cadenza.pessimistic.edit.sql.PessemisticSdoEditSessionStatementStrings;

import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

/**
 * Holds no state; every member is static and each statement is prepared, used and closed within
 * one call.
 */
public class PessimisticSdoEditSessionManagementHelper {

	private final static ILogger logger = Logging.getLogger(PessimisticSdoEditSessionManagementHelper.class);

	/**
	 * The connection is opened here and closed in the finally block, so the returned context
	 * carries the connection description rather than a live connection. The layer must have at
	 * least one identifier attribute, and only the first one is used as the unique column.
	 */
	public static IPessimisticSdoEditSessionContext createSession(
			final String userName,
			ISdoLayerDescription layerDescription) throws PessimisticEditSessionException {

		final IQualifiedColumnName geometryColumn = getQualifiedColumnName(layerDescription.getGeometryAttributeDescription());
		final IQualifiedColumnName uniqueColumn = getQualifiedColumnName(layerDescription.getIdentifierAttributeDescriptions()[0]);
		// The session table comes from the geometry attribute, so the identifier column is taken
		// to lie on the same table.
		final IQualifiedTableName tableName = geometryColumn.getQualifiedTableName();

		final String geometryIdentifierColumnName = uniqueColumn.getColumnName();
		final String geometryColumnName = geometryColumn.getColumnName();

		Connection connection = null;
		try {
			final ISdoConnectionDescription connectionDescription = layerDescription.getLayerConnectionDescription().getConnectionDescription();
			connection = DatabaseUtilities.createConnection(connectionDescription);
			// This check runs before any statement writes, so a missing metadata table fails
			// without side effects.
			if (!CadenzaMetadataUtilities.isExtendedMetaDataTableAvailable(connection)) {
				throw new PessimisticEditSessionException("disy metadata table does not exist.");
			}

			// The initialisation script runs on every session creation, before the duplicate check
			// that depends on the metadata tables.
			initalizeDatabase(connection);

			final boolean existsSession = existsSession(
					connection,
					userName,
					geometryColumn);
			// The message reports that the user already owns a session for this layer.
			if (existsSession) {
				final StringBuilder builder =
						new StringBuilder("Der Anwender ")
								.append(userName)
								.append(" besitzt bereits eine Session für dieses Thema");
				throw new PessimisticEditSessionException(builder.toString());
			}

			// The same id is used to register the session and to look up its staging table, so it
			// must be drawn before both.
			final long sessionIdValue = getNewSessionId(connection);

			addSession(
					connection,
					sessionIdValue,
					userName,
					uniqueColumn,
					geometryColumn);

			// The staging table is resolved by session id, so this lookup only works after
			// addSession has registered that id.
			final QualifiedTableName stagingTable = getStagingTable(
					connection,
					sessionIdValue);

			return new PessimisticSdoEditSessionContext(
					new PessimisticSdoEditSessionId(sessionIdValue),
					connectionDescription,
					userName,
					tableName,
					stagingTable,
					geometryIdentifierColumnName,
					geometryColumnName,
					transformSdoAttributeDescription(Arrays.asList(layerDescription.getAttributeDescriptions())),
					copyToSdoAttributeDescription(Arrays.asList(layerDescription.getAttributeDescriptions()), stagingTable),
					layerDescription.getSrid());
		}
		catch (SQLException exception) {
			// Any JDBC failure is wrapped, and the finally block still closes the connection.
			throw new PessimisticEditSessionException(exception);
		}
		finally {
			DbUtilities.close(connection);
		}
	}

	private static IQualifiedColumnName getQualifiedColumnName(ISdoAttributeDescription attributeDescription) {
		return new QualifiedColumnName(
				attributeDescription.getSchemaName(),
				attributeDescription.getTableName(),
				attributeDescription.getColumnName());
	}

	/**
	 * Returns true only when the query yields a first row whose first column is a count above
	 * zero. No result set or no row counts as no session.
	 */
	private static boolean existsSession(
			Connection connection,
			String userName,
			IQualifiedColumnName geometryColumn)
			throws SQLException {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			final String statmentString =
					PessemisticSdoEditSessionStatementStrings.ExistsSessionForUserOnLayer;
			logger.debug(statmentString);
			statement = connection.prepareStatement(statmentString);
			statement.setObject(1, userName);
			statement.setObject(2, DbUtilities.getSchemaName(
					connection,
					geometryColumn.getSchemaName()));
			statement.setObject(3, geometryColumn.getTableName());
			statement.setObject(4, geometryColumn.getColumnName());

			final boolean statmentResult = statement.execute();
			if (!statmentResult) {
				return false;
			}
			resultSet = statement.getResultSet();
			if (resultSet.next()) {
				final int sessionCount = resultSet.getInt(1);
				return sessionCount > 0;
			}
			return false;
		}
		finally {
			DbUtilities.close(resultSet);
			DbUtilities.close(statement);
		}
	}

	/**
	 * Draws the next value from the named Oracle sequence on this connection.
	 */
	private static long getNewSessionId(Connection connection) throws SQLException {
		return OracleSequenceUtilities.getNextIdValue(connection, "SEQ_DC_GEOTHEME_EDIT_SESSION");
	}

	/**
	 * Binds six parameters to the stored call. Schema, table and column names are upper-cased
	 * first; for example, a table "parcels" with identifier "id" and geometry "geom" is passed as
	 * "PARCELS", "ID" and "GEOM". The table comes from the identifier column, and the geometry
	 * column supplies only its column name.
	 */
	public static void addSession(
			Connection connection,
			long id,
			String userName,
			IQualifiedColumnName identifierColumn,
			IQualifiedColumnName geometryColumn) throws SQLException {
		final String addPessimisticSessionStatement = PessemisticSdoEditSessionStatementStrings.CallableAddPessimisticSessionStatement;
		logger.debug(addPessimisticSessionStatement);
		CallableStatement statement = null;
		try {
			statement = connection.prepareCall(addPessimisticSessionStatement);
			statement.setObject(1, id);
			statement.setObject(2, userName);
			statement.setObject(3, DbUtilities.getSchemaName(connection, identifierColumn.getSchemaName().toUpperCase()));
			statement.setObject(4, identifierColumn.getTableName().toUpperCase());
			statement.setObject(5, identifierColumn.getColumnName().toUpperCase());
			statement.setObject(6, geometryColumn.getColumnName().toUpperCase());

			statement.executeUpdate();
		}
		finally {
			DbUtilities.close(statement);
		}
	}

	/**
	 * Reads schema and table name from columns one and two of the first row. Anything else,
	 * whether no result set or no row, ends in the SQLException below, which createSession wraps.
	 * The boxed id is unboxed by setLong, so it must not be null.
	 */
	private static QualifiedTableName getStagingTable(Connection connection, Long sessionIdValue) throws SQLException {
		PreparedStatement statement = null;
		try {
			final String statmentString = PessemisticSdoEditSessionStatementStrings.GetPessimisticStagtingTableStatement;
			logger.debug(statmentString);
			statement = connection.prepareStatement(statmentString);
			statement.setLong(1, sessionIdValue);
			final boolean success = statement.execute();
			if (success) {
				final ResultSet resultSet = statement.getResultSet();
				if (resultSet.next()) {
					final String schemaName = resultSet.getString(1);
					final String tableName = resultSet.getString(2);
					return new QualifiedTableName(schemaName, tableName);
				}
			}
			throw new SQLException("statement result is empty");
		}
		finally {
			DbUtilities.close(statement);
		}
	}

	/**
	 * Runs one fixed script through a plain Statement with no parameters. It is public, so callers
	 * can also initialise without creating a session.
	 */
	public static void initalizeDatabase(Connection connection) throws SQLException {
		Statement statement = null;
		try {
			final String statmentString = PessemisticSdoEditSessionStatementStrings.CallableInitializeMetadataTablesStatement;
			logger.debug(statmentString);
			statement = connection.createStatement();
			statement.execute(statmentString);
		}
		finally {
			DbUtilities.close(statement);
		}
	}

	/**
	 * Passes the session id, the staging table name and the geometry column name to the stored
	 * cleanup call in that order.
	 */
	public static void cleanUpSession(
			Connection connection,
			final IPessimisticSdoEditSessionId sessionId,
			String stagingTableName,
			String geometryColumnName) throws SQLException {
		CallableStatement statement = null;
		try {
			final String cleanupStatement = PessemisticSdoEditSessionStatementStrings.CallableCleanupStatement;
			logger.debug(cleanupStatement);
			statement = connection.prepareCall(cleanupStatement);
			statement.setObject(1, sessionId.getIdentifierValue());
			statement.setObject(2, stagingTableName);
			statement.setObject(3, geometryColumnName);
			statement.execute();
		}
		finally {
			DbUtilities.close(statement);
		}
	}

	/**
	 * The lock check covers the whole array before anything is copied, so if one feature is
	 * already locked then none are copied. This method neither commits nor rolls back, so rows
	 * copied before a failing execute stay as the connection's transaction leaves them.
	 */
	public static void lockFeatures(
			Connection connection,
			IQualifiedTableName table,
			IQualifiedTableName stagingTable,
			String identifierColumnName,
			String geometryColumnName,
			IFeatureProxyId[] featureProxyIds) throws PessimisticEditSessionException {
		PreparedStatement statement = null;
		try {
			final boolean anyFeatureLocked = isAnyFeatureLocked(
					connection,
					table,
					geometryColumnName,
					featureProxyIds);
			if (anyFeatureLocked) {
				throw new PessimisticEditSessionException("at least one feature is already locked");
			}

			final String copyStatementTemplate = PessemisticSdoEditSessionStatementStrings.CopyObjectToStagingTableStatement;
			// Table and column names cannot be bound as JDBC parameters, so they are put into the
			// SQL text. Only the feature key remains a parameter.
			final String copyStatement = PessemisticSdoEditSessionStatementStrings.bind(
					copyStatementTemplate,
					stagingTable.getName(),
					table.getName(),
					identifierColumnName);

			System.err.println(copyStatement);
			logger.debug(copyStatement);
			statement = connection.prepareCall(copyStatement);

			// One prepared statement is reused and run once per feature with its first key value.
			// An empty array passes the lock check and copies nothing.
			for (IFeatureProxyId featureProxyId : featureProxyIds) {
				statement.setObject(1, featureProxyId.getKeyValues()[0]);
				statement.execute();
			}
		}
		catch (SQLException exception) {
			throw new PessimisticEditSessionException(exception);
		}
		finally {
			DbUtilities.close(statement);
		}
	}

	/**
	 * The closure binds the session id as the only parameter before DbUtilities evaluates the
	 * statement as a boolean.
	 */
	public static boolean isSessionActive(Connection connection, final IPessimisticSdoEditSessionId sessionId) {
		return DbUtilities.getBooleanValue(
				connection,
				new IExceptionThrowingClosure<PreparedStatement, SQLException>() {
					@Override
					public void execute(PreparedStatement statement) throws SQLException {
						statement.setLong(1, sessionId.getIdentifierValue());
					}
				},
				PessemisticSdoEditSessionStatementStrings.IsSessionActiveStatement);
	}

	/**
	 * Runs one query per feature and stops at the first locked one. A feature whose query gives no
	 * result set or no row raises SQLException, so an unknown key fails instead of counting as
	 * unlocked. An empty array returns false.
	 */
	public static boolean isAnyFeatureLocked(
			Connection connection,
			IQualifiedTableName tableName,
			String geometryColumnName,
			IFeatureProxyId[] featureIds) throws SQLException {
		PreparedStatement statement = null;
		try {
			final String statmentString = PessemisticSdoEditSessionStatementStrings.IsObjectLockedStatement;
			logger.debug(statmentString);

			statement = connection.prepareStatement(statmentString);
			for (IFeatureProxyId featureProxyId : featureIds) {
				statement.setObject(1, DbUtilities.getSchemaName(
						connection,
						tableName.getSchemaName()));
				statement.setObject(2, tableName.getTableName());
				statement.setObject(3, geometryColumnName);
				statement.setObject(4, featureProxyId.getKeyValues()[0]);
				final boolean statmentResult = statement.execute();
				if (statmentResult) {
					final ResultSet resultSet = statement.getResultSet();
					if (resultSet.next()) {
						final boolean locked = resultSet.getBoolean(1);
						if (locked) {
							return true;
						}
						// Skips the throw below and goes on to the next feature.
						continue;
					}
				}
				throw new SQLException(new StringBuilder("Statement failed: ")
						.append(statmentString)
						.toString());
			}
			return false;
		}
		finally {
			DbUtilities.close(statement);
		}
	}

	/**
	 * Mirrors isAnyFeatureLocked, with the session id as an extra parameter. It returns false at
	 * the first feature that is not editable; for ids A (editable), B (not editable) and C, it
	 * returns after the second query and never queries C. Because the parameter is varargs, a call
	 * with no ids returns true.
	 */
	public static boolean isEachFeatureEditable(
			Connection connection,
			IPessimisticSdoEditSessionId sessionId,
			IQualifiedTableName tableName,
			String geometryColumnName,
			IFeatureProxyId... featureIds) throws SQLException {
		PreparedStatement statement = null;
		try {
			final String statmentString = PessemisticSdoEditSessionStatementStrings.IsObjectEditableStatement;
			logger.debug(statmentString);

			statement = connection.prepareStatement(statmentString);
			for (IFeatureProxyId featureProxyId : featureIds) {
				statement.setObject(1, DbUtilities.getSchemaName(
						connection,
						tableName.getSchemaName()));
				statement.setObject(2, tableName.getTableName());
				statement.setObject(3, geometryColumnName);
				statement.setObject(4, sessionId.getIdentifierValue());
				statement.setObject(5, featureProxyId.getKeyValues()[0]);
				final boolean statmentResult = statement.execute();
				if (statmentResult) {
					final ResultSet resultSet = statement.getResultSet();
					if (resultSet.next()) {
						final boolean editable = resultSet.getBoolean(1);
						if (!editable) {
							return false;
						}
						// Skips the throw below and goes on to the next feature.
						continue;
					}
				}
				throw new SQLException(new StringBuilder("Statement failed: ")
						.append(statmentString)
						.toString());
			}
			return true;
		}
		finally {
			DbUtilities.close(statement);
		}
	}

	public static IFeatureProxyId[] getLockedFeatureIds(
			Connection connection,
			IPessimisticSdoEditSessionId sessionId,
			IQualifiedTableName table,
			IQualifiedTableName stagingTable,
			String identifierColumnName,
			String geometryColumnName,
			int srid,
			Envelope envelope) throws SQLException {
		PreparedStatement statement = null;
		try {
			if (envelope == null) {
				String statmentString = PessemisticSdoEditSessionStatementStrings.GetIdForLockedObjectsStatement;
				logger.debug(statmentString);
				statement = connection.prepareStatement(statmentString);
				statement.setLong(1, sessionId.getIdentifierValue());
			}
			else {
				String statmentTemplate = PessemisticSdoEditSessionStatementStrings.GetIdForLockedObjectsInteracteWithRectangelStatement;
				String statmentString = PessemisticSdoEditSessionStatementStrings.bind(
						statmentTemplate,
						stagingTable.getName(),
						identifierColumnName,
						geometryColumnName);

				logger.debug(statmentString);

				statement = connection.prepareStatement(statmentString);
				statement.setLong(1, sessionId.getIdentifierValue());
				statement.setLong(2, srid);
				statement.setDouble(3, envelope.getMinX());
				statement.setDouble(4, envelope.getMaxX());
				statement.setDouble(5, envelope.getMinY());
				statement.setDouble(6, envelope.getMaxY());
			}

			return new IFeatureProxyId[0];
		}
		finally {
			DbUtilities.close(statement);
		}
	}

	/**
	 * Binds only the session id, the identifier column name and the column-name array to the
	 * stored commit call.
	 */
	public static void commitLockedFeatuers(
			Connection connection,
			IPessimisticSdoEditSessionId sessionId,
			IQualifiedTableName tableName,
			IQualifiedTableName stagingTableName,
			String identifierColumnName,
			String geometryColumnName,
			String[] columnNames)
			throws SQLException {
		final String commitFeaturesStatement = PessemisticSdoEditSessionStatementStrings.CallableCommitFeaturesStatement;
		logger.debug(commitFeaturesStatement);
		CallableStatement statement = null;
		// The descriptor and the ARRAY are built on this connection before the try block, so a
		// failure here throws before any statement is opened.
		final ArrayDescriptor arrayDescriptor = ArrayDescriptor.createDescriptor(
				"MDSYS.SDO_STRING_ARRAY",
				connection);

		final ARRAY columnNameArray = new ARRAY(
				arrayDescriptor,
				connection,
				columnNames);

		try {
			statement = connection.prepareCall(commitFeaturesStatement);
			statement.setLong(1, sessionId.getIdentifierValue());
			statement.setString(2, identifierColumnName);
			statement.setArray(3, columnNameArray);
			statement.executeUpdate();
		}
		finally {
			DbUtilities.close(statement);
		}
	}

	/**
	 * The identity transformer makes this a copy into a new array that holds the same description
	 * objects in iteration order.
	 */
	public static ISdoAttributeDescription[] transformSdoAttributeDescription(Iterable<ISdoAttributeDescription> attributeDescriptions) {
		return CollectionUtilities.toArray(
				attributeDescriptions,
				ISdoAttributeDescription.class,
				new ITransformer<ISdoAttributeDescription, ISdoAttributeDescription>() {
					@Override
					public ISdoAttributeDescription transform(ISdoAttributeDescription input) {
						return input;
					}
				});
	}

	/**
	 * Each copy keeps the column name, type, precision, scale, key and not-null flags but points
	 * at the given table's schema and table. This lets the same columns be selected from the
	 * staging table.
	 */
	public static ISdoAttributeDescription[] copyToSdoAttributeDescription(
			Iterable<ISdoAttributeDescription> attributeDescriptions,
			final QualifiedTableName tableName) {
		return CollectionUtilities.toArray(
				attributeDescriptions,
				ISdoAttributeDescription.class,
				new ITransformer<ISdoAttributeDescription, ISdoAttributeDescription>() {
					@Override
					public ISdoAttributeDescription transform(ISdoAttributeDescription input) {
						return new SdoAttributeDescription(
								tableName.getSchemaName(),
								tableName.getTableName(),
								input.getColumnName(),
								input.getType(),
								input.getPrecision(),
								input.getScale(),
								input.isPrimaryKey(),
								input.isNotNullEnabled());
					}
				});
	}

	/**
	 * Collects the first column of every row as raw key objects, in the order the query returns
	 * them. It returns an empty array when the statement produces no result set.
	 */
	public static Object[] lockedFeatureIds(
			Connection connection,
			IPessimisticSdoEditSessionId sessionId) throws SQLException {
		PreparedStatement statement = null;
		try {
			String statmentString = PessemisticSdoEditSessionStatementStrings.GetIdForLockedObjectsStatement;
			logger.debug(statmentString);
			statement = connection.prepareStatement(statmentString);
			statement.setLong(1, sessionId.getIdentifierValue());

			final boolean result = statement.execute();
			if (result) {
				final ResultSet resultSet = statement.getResultSet();
				List<Object> objectIds = new ArrayList<Object>();
				while (resultSet.next()) {
					objectIds.add(resultSet.getObject(1));
				}
				return objectIds.toArray();
			}
			return new Object[0];
		}
		finally {
			DbUtilities.close(statement);
		}
	}
}
