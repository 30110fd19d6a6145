/*
 * Callback that moves validated staged data into its destination over the caller's JDBC
 * connection.
 */
package de.gallanix.gis.sdo.interchange;

import java.sql.Connection;
import java.sql.SQLException;

public interface ICommitStrategy {

	public void commit(Connection connection) throws SQLException;
}
