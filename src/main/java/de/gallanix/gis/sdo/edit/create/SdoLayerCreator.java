/*
 * Creates a new Oracle spatial table for a theme and registers it. It connects with the account
 * from the feature schema's GIS system and refuses a name that already exists in that user's
 * schema. It then builds the table, sequence, trigger, geometry metadata, spatial index and
 * Cadenza metadata entry, and commits. If the build step fails, it rolls back, removes what was
 * created through SdoLayerDeleter and reports a MessageException. The public createTable owns the
 * connection and closes it; the private overload only works on the connection it is given.
 */
package de.gallanix.gis.sdo.edit.create;

import de.gallanix.gis.cadenza.metadata.CadenzaMetadataUtilities;
import de.gallanix.gis.sdo.AtomicAttributeToSdoAttributeDescriptionConverter;
import de.gallanix.gis.sdo.SdoUtilities;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.SdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.SdoAttributeType;
import de.gallanix.gis.sdo.edit.delete.SdoLayerDeleter;
import de.gallanix.lib.attribute.IAtomicAttributeDescription;
import de.gallanix.lib.db.oracle.OracleSequenceUtilties;
import de.gallanix.lib.db.oracle.OracleUtilities;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.server.db.ConnectionSpec;

import gis.gistermserver.abstraction.GisSystem;
import gis.spatialadapter.adapters.oraspatial.OraSpatialFeatureSchema;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

public class SdoLayerCreator {
	private static final Logger logger = Logging.getLogger(SdoLayerCreator.class);
	/**
	 * Both outcomes become a MessageException: an existing table, and a failed lookup. The failed
	 * lookup logs its SQL cause at debug level and attaches it to the message.
	 */
	private void assureTableNameNotExists(Connection connection, String schemaName, String tableName) throws MessageException {
		try {
			if (OracleUtilities.existsTable(connection, schemaName, tableName)) {
				throw new MessageException(new Message("In der Datenbank existiert bereits eine Tabelle mit dem Namen '"
						+ tableName + "'. Bitte geben Sie einen anderen Namen für die Tabelle an.", MessageType.ERROR));
			}
		}
		catch (SQLException e) {
			logger
					.debug("Eine Anfrage zur Datenbank des ausgewählten Schemas ist fehlgeschlagen.", e);
			throw new MessageException(
					new Message("Eine Anfrage zur Datenbank des ausgewählten Schemas ist fehlgeschlagen.", MessageType.ERROR, e));
		}
	}

	public void createTable(CreateSdoThemeProperties properties)
			throws MessageException {
		ConnectionSpec connectionSpec = getConnectionSpec(properties.getFeatureSchema());
		Connection connection = null;
		String userName;
		String jdbcURL;
		String passWord;
		// Failures while reading the connection spec are not turned into a user message; they
		// surface as an unchecked RuntimeException wrapping the RemoteException.
		try {
			userName = connectionSpec.getUserName();
			jdbcURL = connectionSpec.getJdbcURL();
			passWord = connectionSpec.getPassWord();
		}
		catch (RemoteException e) {
			throw new RuntimeException(e);
		}
		try {
			try {
				connection = DbUtilities.createConnection("oracle.jdbc.OracleDriver",
						jdbcURL, userName, passWord);
			}
			catch (SQLException e) {
				logger
						.debug("Die Verbindung zur Datenbank des ausgewählten Schemas ist fehlgeschlagen.", e);
				throw new MessageException(new Message(
						"Die Verbindung zur Datenbank des ausgewählten Schemas ist fehlgeschlagen.\nUrl:"
								+ jdbcURL + " User: "+userName, MessageType.ERROR, e));
			}
			String tableName = properties.getTableName();
			// The user name doubles as the schema name, so the existence check looks in the
			// connecting user's own schema.
			assureTableNameNotExists(connection, userName, tableName);

			createTable(properties, connection, userName, jdbcURL, tableName);
		} finally {
			// Runs on every exit path, including the MessageExceptions thrown while connecting or
			// checking the name.
			DbUtilities.close(connection);
		}
	}

	private ConnectionSpec getConnectionSpec(OraSpatialFeatureSchema featureSchema) {
		// The cast requires the schema's GIS system to be a GisSystem; any other implementation
		// fails here with a ClassCastException.
		GisSystem gisSystem = (GisSystem) featureSchema.getGisSystem();
		return gisSystem.getConnectionSpec(
				null);
	}

	private void createTable(CreateSdoThemeProperties properties,
			Connection connection, String userName, String jdbcURL, String tableName)
			throws MessageException {
		try {
			// Turns the user-defined attributes into column descriptions tagged with owner and
			// table; the cast requires getAttributes to return atomic attribute descriptions.
			ISdoAttributeDescription[] attributeDescriptions = AtomicAttributeToSdoAttributeDescriptionConverter
					.convert(
							userName,
                            tableName,
							(IAtomicAttributeDescription[]) properties.getAttributeProperties().getAttributes());

			String geometryColumnName = properties.getGeometryColumnName();

			String idColumnName = properties.getIdColumnName();
			// The id column is NUMBER with precision 38 and scale 0, so it holds whole numbers
			// only. It is filled by the sequence trigger created below.
			SdoAttributeDescription idAttributeDescription = new SdoAttributeDescription(
					userName, tableName, idColumnName, SdoAttributeType.NUMBER, 38, 0, true, true);
			SdoAttributeDescription geometryAttributeDescription = new SdoAttributeDescription(
					userName, tableName, geometryColumnName, SdoAttributeType.SDO_GEOMETRY);

			// The table is created first because the sequence trigger, the geometry metadata and
			// the spatial index all refer to it.
			SdoUtilities.createTable(connection, tableName, idAttributeDescription,
					geometryAttributeDescription, attributeDescriptions);
			OracleSequenceUtilties.createSequence(connection, tableName);
			OracleSequenceUtilties.createSequenceTrigger(connection, tableName, idColumnName);

			// The geometry metadata must be registered before the index, because Oracle Spatial
			// needs that metadata row to build a spatial index.
			SdoUtilities.addGeometryMetaData(connection, tableName, geometryColumnName,
					properties.getSrid(),
					properties.getWorldBox(), properties.getTolerance());
			SdoUtilities.createGeometryIndex(connection, tableName, geometryColumnName);

			boolean extendedMetaDataTableAvailable = CadenzaMetadataUtilities.isExtendedMetaDataTableAvailable(connection);
			// The Cadenza metadata table is created on first use in a schema; later calls only add
			// rows to it.
			if (!extendedMetaDataTableAvailable) {
				CadenzaMetadataUtilities.createCadenzaMetaDataTable(connection);
			}
			// The schema name here is read from the connection, not taken from userName as in the
			// existence check.
			CadenzaMetadataUtilities
					.addCadenzaMetaData(connection, properties.getThemeName(), properties
							.getGeometryType(), true, true, properties.getWorldBox(), DbUtilities
							.getSchemaName(connection, null), tableName, geometryColumnName);

			connection.commit();
		}
		catch (Exception e) {
			// Oracle commits DDL implicitly, so rollback only undoes pending row changes. The
			// table, sequence and index are removed by SdoLayerDeleter instead.
			try {
				connection.rollback();
				new SdoLayerDeleter().delete(connection, userName, properties.getTableName(),
						properties.getGeometryColumnName());
			}
			catch (SQLException e1) {
				// A failure during cleanup is only logged, so the original error is still the one
				// reported below.
				logger.debug(e1.getMessage());
			}
			logger.debug(
					"Eine Operation auf der Datenbank des ausgewählten Schemas ist fehlgeschlagen.\nUrl:"
					+ jdbcURL + " User: " + userName, e);
			throw new MessageException(
					new Message(
							"Eine Operation auf der Datenbank des ausgewählten Schemas ist fehlgeschlagen.\nUrl:"
									+ jdbcURL + " User: " + userName, MessageType.ERROR, e));
		}
	}
}
