package gis.spatialadapter;

import de.gallanix.lib.server.db.pool.IConnectionPool;

/**
 * Use this class if your adapter can provide a connection pool instead of just
 * the JDBC Driver. This should always be the case, if your adapter uses a
 * server/client model for data access.
 */
public interface ExternalGISAdapterWithConnectionPool extends IExternalGISAdapter {
  /**
   * @return an IConnectionPool that can be used to access databases using this adapter.
   */
  IConnectionPool getConnectionPool(final String connProperties);
}
