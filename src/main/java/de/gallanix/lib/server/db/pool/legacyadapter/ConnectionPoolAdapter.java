/*
 * Lets code written against IConnectionPool use the process-wide DefaultConnectionPool. Each
 * request is passed on unchanged, so waiting, limits and the return of connections on close()
 * follow that pool.
 */
package de.gallanix.lib.server.db.pool.legacyadapter;

import java.sql.Connection;
import java.sql.SQLException;

import de.gallanix.lib.server.db.ConnectionSpec;
import de.gallanix.lib.server.db.DefaultConnectionPool;
import de.gallanix.lib.server.db.pool.IConnectionPool;

/**
 * Offers the process-wide DefaultConnectionPool as an IConnectionPool.
 */
public class ConnectionPoolAdapter implements IConnectionPool
{
  private final DefaultConnectionPool pool;

  public ConnectionPoolAdapter(final DefaultConnectionPool pool)
  {
    this.pool = pool;
  }

  @Override
  public Connection getConnection(final ConnectionSpec spec) throws SQLException
  {
    return pool.getConnection(spec);
  }
}
