/*
 * Creates an Oracle Spatial layer table from a CreateSdoThemeProperties description. The public
 * createTable gets the connection data from the feature schema's GIS system, opens a JDBC
 * connection with the Oracle driver and rejects a table name that already exists. The private
 * createTable then builds the table, id sequence and trigger, geometry metadata, spatial index and
 * theme metadata, and commits. Any failure there rolls back, removes what was built through
 * SdoLayerDeleter and is reported as a MessageException. The connection is closed in a finally
 * block.
 */
package de.gallanix.gis.sdo.management.layer.create;

import de.gallanix.gis.sdo.AtomicAttributeToSdoAttributeDescriptionConverter;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.SdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.SdoAttributeType;
import de.gallanix.gis.sdo.cadenza.metadata.CadenzaMetadataUtilities;
import de.gallanix.gis.sdo.management.layer.delete.SdoLayerDeleter;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;
import de.gallanix.gis.sdo.utilities.SdoUtilities;
import de.gallanix.lib.attribute.IAtomicAttributeDescription;
import de.gallanix.lib.db.oracle.OracleSequenceUtilities;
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

import org.eclipse.osgi.util.NLS;

public class SdoLayerCreator {

  private static final Logger logger = Logging.getInternalLogger(SdoLayerCreator.class);

  /**
   * Throws an error message naming the table when it already exists in the given schema. A failed
   * lookup is logged at debug level and reported as a query-failure message with the SQLException
   * as its cause.
   */
  private void assureTableNameNotExists(final Connection connection, final String schemaName, final String tableName)
      throws MessageException {

    try {

      if (OracleUtilities.existsTable(connection, schemaName, tableName)) {
        throw new MessageException(new Message(NLS.bind(GisSdoManagementMessages.SdoLayerCreator_DbNameExistsErrorMessage,
            tableName), MessageType.ERROR));
      }

    } catch (SQLException e) {
      logger.debug("Eine Anfrage zur Datenbank des ausgew"
          + "\u00e4"
          + "hlten Schemas ist fehlgeschlagen.", e);
      throw new MessageException(new Message(GisSdoManagementMessages.SdoLayerCreator_QueryFailtureMessage, MessageType.ERROR,
          e));
    }
  }

  /**
   * Precondition: the feature schema model must hold an OraSpatialFeatureSchema whose GIS system
   * is a GisSystem, or the cast in getConnectionSpec throws ClassCastException.
   */
  public void createTable(final CreateSdoThemeProperties properties) throws MessageException {

    ConnectionSpec connectionSpec = getConnectionSpec(properties.getFeatureSchemaModel().getValue());
    Connection connection = null;
    String userName;
    String jdbcURL;
    String passWord;
    try {
      userName = connectionSpec.getUserName();
      jdbcURL = connectionSpec.getJdbcURL();
      passWord = connectionSpec.getPassWord();
    } catch (RemoteException e) {
      throw new RuntimeException(e);
    }
    try {
      try {
        // Each call opens its own connection, and the finally block closes it whether the check or
        // the creation throws. A connection failure message includes the JDBC URL and user name.
        connection = DbUtilities.createConnection("oracle.jdbc.OracleDriver", jdbcURL, userName, passWord);
      } catch (SQLException e) {
        String message = NLS.bind(GisSdoManagementMessages.SdoLayerCreator_ConnectionFailtureMessage, jdbcURL, userName);
        logger.debug(message, e);
        throw new MessageException(new Message(message, MessageType.ERROR, e));
      }
      final String tableName = properties.getTableName();
      // The login user name serves as the schema name here. Without this check, a later failure
      // would run the cleanup, which drops any table of this name, including one that existed
      // before.
      assureTableNameNotExists(connection, userName, tableName);
      createTable(properties, connection, userName, jdbcURL, tableName);
    } finally {
      DbUtilities.close(connection);
    }
  }

  private ConnectionSpec getConnectionSpec(final OraSpatialFeatureSchema featureSchema) {

    GisSystem gisSystem = (GisSystem) featureSchema.getGisSystem();
    return gisSystem.getConnectionSpec(null);

  }

  /**
   * Builds all database objects in a fixed order on the caller's connection and commits only at
   * the end. The caller owns the connection and closes it.
   */
  private void createTable(
      final CreateSdoThemeProperties properties,
      final Connection connection,
      final String userName,
      final String jdbcURL,
      final String tableName) throws MessageException {
    try {
      // The cast requires the attribute array's runtime type to be IAtomicAttributeDescription[].
      // A ClassCastException is caught below like any other failure and goes through the cleanup.
      ISdoAttributeDescription[] attributeDescriptions = AtomicAttributeToSdoAttributeDescriptionConverter.convert(
          userName,
          tableName,
          (IAtomicAttributeDescription[]) properties.getAttributeProperties().getAttributes());
      final String geometryColumnName = properties.getGeometryColumnName();
      final String idColumnName = properties.getIdColumnName();
      // The id column is an integer NUMBER with precision 38 and scale 0.
      SdoAttributeDescription idAttributeDescription = new SdoAttributeDescription(
          userName,
          tableName,
          idColumnName,
          SdoAttributeType.NUMBER,
          38,
          0,
          true,
          true);
      SdoAttributeDescription geometryAttributeDescription =
          new SdoAttributeDescription(userName, tableName, geometryColumnName, SdoAttributeType.SDO_GEOMETRY);

      // The table is created with the id column, the geometry column and the converted user
      // attributes.
      SdoUtilities.createTable(connection, tableName, idAttributeDescription, geometryAttributeDescription, attributeDescriptions);
      // The sequence is created before its trigger, and both are keyed by the table name. The
      // trigger is also given the id column.
      OracleSequenceUtilities.createSequence(connection, tableName);
      OracleSequenceUtilities.createSequenceTrigger(connection, tableName, idColumnName);
      // Oracle Spatial needs the geometry metadata entry for a column before a spatial index can
      // be built on it, so this call must come before createGeometryIndex. The same world box is
      // later stored in the theme metadata.
      SdoUtilities.addGeometryMetaData(
          connection,
          tableName,
          geometryColumnName,
          properties.getSrid(),
          properties.getWorldBox(),
          properties.getTolerance());

      SdoUtilities.createGeometryIndex(connection, tableName, geometryColumnName);
      final boolean extendedMetaDataTableAvailable = CadenzaMetadataUtilities.isExtendedMetaDataTableAvailable(connection);
      // The extended metadata table is created on first use so that addCadenzaMetaData has a table
      // to write into.
      if (!extendedMetaDataTableAvailable) {
        CadenzaMetadataUtilities.createCadenzaMetaDataTable(connection);
      }
      CadenzaMetadataUtilities.addCadenzaMetaData(
          connection,
          properties.getThemeName(),
          properties.getGeometryType(),
          true,
          true,
          properties.getWorldBox(),
          DbUtilities.getSchemaName(connection, null),
          tableName,
          geometryColumnName);
      connection.commit();
    } catch (Exception e) {
      try {
        connection.rollback();
        SdoLayerDeleter sdoLayerDeleter = new SdoLayerDeleter();
        sdoLayerDeleter.delete(connection, userName, properties.getTableName(), properties.getGeometryColumnName());
      } catch (SQLException e1) {
        logger.debug(e1.getMessage());
      }
      final String message = NLS.bind(GisSdoManagementMessages.SdoLayerCreator_OperationFailtureMessage, jdbcURL, userName);
      logger.debug(message, e);
      throw new MessageException(new Message(message, MessageType.ERROR, e));
    }
  }
}
