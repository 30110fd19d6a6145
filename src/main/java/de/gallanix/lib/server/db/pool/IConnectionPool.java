package de.gallanix.lib.server.db.pool;

import java.sql.Connection;
import java.sql.SQLException;

import de.gallanix.lib.server.db.ConnectionSpec;

/**
 * Hands out JDBC connections for connection specs; closing a connection gives it back.
 */
public interface IConnectionPool
{
  Connection getConnection(ConnectionSpec spec) throws SQLException;
}
