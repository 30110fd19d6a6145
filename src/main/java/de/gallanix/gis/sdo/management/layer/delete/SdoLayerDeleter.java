/*
 * Removes an SDO layer: its table, its sequence, its geometry metadata and its extended metadata.
 * The first delete opens its own connection from a ConnectionSpec, resolves the schema from that
 * connection, maps SQL failures to MessageException and closes the connection. The second works on
 * the caller's connection and throws SQLException, which lets SdoLayerCreator use it for cleanup.
 */
package de.gallanix.gis.sdo.management.layer.delete;

import de.gallanix.gis.sdo.cadenza.metadata.CadenzaMetadataUtilities;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;
import de.gallanix.gis.sdo.utilities.SdoUtilities;
import de.gallanix.lib.db.oracle.OracleSequenceUtilities;
import de.gallanix.lib.db.oracle.OracleUtilities;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.server.db.ConnectionSpec;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

public class SdoLayerDeleter {
  public void delete(final ConnectionSpec connectionSpec, final String tableName, final String geometryColumnName)
      throws MessageException {
    Connection connection = null;
    String userName;
    String jdbcURL;
    String passWord;
    try {
      userName = connectionSpec.getUserName();
      jdbcURL = connectionSpec.getJdbcURL();
      passWord = connectionSpec.getPassWord();
    } catch (RemoteException e) {
      // A RemoteException from the connection data is wrapped unchecked.
      throw new RuntimeException(e);
    }
    try {
      try {
        connection = DbUtilities.createConnection("oracle.jdbc.OracleDriver", jdbcURL, userName, passWord);
      } catch (SQLException e) {
        throw new MessageException(new Message(
            GisSdoManagementMessages.SdoLayerDeleter_ConnectionFailtureMessage,
            MessageType.ERROR,
            e));
      }
      // The schema is resolved from the open connection, not from the user name.
      delete(connection, DbUtilities.getSchemaName(connection, null), tableName, geometryColumnName);
    } catch (SQLException e) {
      // Covers SQL failures from the schema lookup and from the table removal.
      throw new MessageException(new Message(GisSdoManagementMessages.SdoLayerDeleter_OperationFailtureMessage, MessageType.ERROR, e));
    } finally {
      DbUtilities.close(connection);
    }
  }

  /**
   * Does nothing when the table is not found in the schema, so a repeated call removes nothing.
   * The sequence is dropped only if one exists for the table.
   */
  public void delete(final Connection connection, final String schemaName, final String tableName, final String geometryColumnName)
      throws SQLException {
    if (OracleUtilities.existsTable(connection, schemaName, tableName)) {
      OracleUtilities.dropTable(connection, schemaName, tableName);
      if (OracleSequenceUtilities.hasSequenceForTable(connection, schemaName, tableName)) {
        OracleSequenceUtilities.dropSequence(connection, schemaName, tableName);
      }
      // Geometry metadata is removed by table and column name alone, while the other calls also
      // get the schema name.
      SdoUtilities.removeGeometryMetaData(connection, tableName, geometryColumnName);
      CadenzaMetadataUtilities.removeCadenzaMetaData(connection, schemaName, tableName, geometryColumnName);
    }
  }
}
