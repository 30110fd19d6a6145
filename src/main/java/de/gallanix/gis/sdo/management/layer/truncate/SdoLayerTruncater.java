/*
 * Empties an Oracle table and, when a sequence belongs to that table, resets it. The
 * ConnectionSpec overload reads the credentials, opens its own connection with the Oracle JDBC
 * driver, resolves the connection's schema and delegates to the Connection overload. That overload
 * works on a caller-owned connection and leaves it open. SQL failures surface as
 * MessageExceptions, and the self-opened connection is closed in a finally block.
 */
package de.gallanix.gis.sdo.management.layer.truncate;

import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;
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

public class SdoLayerTruncater {

	public void truncate(final ConnectionSpec connectionSpec, final String tableName)
			throws MessageException {
		Connection connection = null;
		String userName;
		String jdbcURL;
		String passWord;

		try {
			userName = connectionSpec.getUserName();
			jdbcURL = connectionSpec.getJdbcURL();
			passWord = connectionSpec.getPassWord();
		}
		catch (final RemoteException e) {
			// A RemoteException from the spec's getters escapes unchecked, not as a
			// MessageException, so UI callers catching only MessageException do not handle it.
			throw new RuntimeException(e);
		}

		try {
			try {
				connection = DbUtilities.createConnection("oracle.jdbc.OracleDriver", jdbcURL,
						userName, passWord);
			}
			catch (final SQLException e) {
				// This MessageException is not an SQLException, so it passes the outer catch and
				// keeps the connection-specific message.
				throw new MessageException(new Message(
						GisSdoManagementMessages.SdoLayerTruncater_ConnectionFailtureMessage,
						MessageType.ERROR, e));
			}
			truncate(
					connection,
					DbUtilities.getSchemaName(connection, null),
					tableName);

		}
		catch (final SQLException e) {
			throw new MessageException(new Message(
					GisSdoManagementMessages.SdoLayerTruncater_OperationFailtureMessage,
					MessageType.ERROR, e));
		}
		finally {
			DbUtilities.close(connection);
		}
	}

	public void truncate(final Connection connection, final String schemaName,
			final String tableName) throws SQLException {
		// A missing table is a silent no-op; the sequence is reset only after the truncate has
		// succeeded.
		if (OracleUtilities.existsTable(connection, schemaName, tableName)) {
			DbUtilities.truncateTable(connection, schemaName, tableName);
			if (OracleSequenceUtilities.hasSequenceForTable(connection, schemaName, tableName)) {
				OracleSequenceUtilities.resetSequence(connection, schemaName, tableName);
			}
		}
	}

}
