/*
 * Removes an SDO layer: its table, its sequence if one exists, its geometry metadata and its
 * Cadenza metadata entry. One overload builds a connection from a ConnectionSpec, maps connect and
 * SQL failures to a MessageException and closes the connection in finally. The other works on a
 * connection the caller opened and leaves closing to the caller; SdoLayerCreator also uses it to
 * clean up after a failed create.
 */
package de.gallanix.gis.sdo.edit.delete;

import de.gallanix.gis.cadenza.metadata.CadenzaMetadataUtilities;
import de.gallanix.gis.sdo.SdoUtilities;
import de.gallanix.lib.db.oracle.OracleSequenceUtilties;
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

	public void delete(ConnectionSpec connectionSpec, String tableName, String geometryColumnName) throws MessageException {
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
				connection = DbUtilities.createConnection("oracle.jdbc.OracleDriver", jdbcURL, userName, passWord);
			} catch (SQLException e) {
				throw new MessageException(new Message("Die Verbindung zur Datenbank des ausgewählten Schemas ist fehlgeschlagen.", MessageType.ERROR , e ));
			}
			// The schema is the one the connection reports, so the table is removed from the
			// connecting user's schema.
			delete(connection, DbUtilities.getSchemaName(connection,null), tableName, geometryColumnName);
		} catch (SQLException e) {
			throw new MessageException(new Message("Eine Operation auf der Datenbank des ausgewählten Schemas ist fehlgeschlagen." , MessageType.ERROR , e ));
		} finally {
			DbUtilities.close(connection);
		}
	}

	public void delete(Connection connection, String schemaName, String tableName, String geometryColumnName) throws SQLException {
		// Every step depends on the table existing: when it is absent, neither the sequence nor
		// any metadata is removed.
		if (OracleUtilities.existsTable(connection,schemaName, tableName) ) {
			DbUtilities.dropTable(connection, schemaName, tableName);
			// The sequence is dropped only if present, so a table without one does not raise an
			// error. Oracle drops a table's triggers together with the table.
			if (OracleSequenceUtilties.hasSequenceForTable(connection, schemaName, tableName)) {
				OracleSequenceUtilties.dropSequence(connection, schemaName, tableName );
			}
			// Unlike the other steps, the geometry metadata removal takes no schema name.
			SdoUtilities.removeGeometryMetaData(connection, tableName, geometryColumnName);
			CadenzaMetadataUtilities.removeCadenzaMetaData(connection, schemaName, tableName, geometryColumnName);
		}
	}
	
}
