/*
 * Holds a fixed driver, JDBC URL and credentials for opening connections; only the connection
 * limit can change after construction. Its getters just return fields, so they never throw the
 * RemoteException the interface allows.
 */
package de.gallanix.lib.server.db;

import java.util.Objects;

/**
 * A connection spec with fixed driver, URL and credentials; at most 10 connections unless set.
 */
public class ConnectionSpecImpl implements ConnectionSpec
{
  private final String driverName;
  private final String jdbcUrl;
  private final String userName;
  private final String password;
  /**
   * DefaultConnectionPool opens a new connection only while its open count for this spec is below
   * this value.
   */
  private int maxConnectionCount = 10;

  public ConnectionSpecImpl(final String driverName, final String jdbcUrl, final String userName,
      final String password)
  {
    this.driverName = driverName;
    this.jdbcUrl = jdbcUrl;
    this.userName = userName;
    this.password = password;
  }

  @Override
  public String getDriverName()
  {
    return driverName;
  }

  @Override
  public String getJdbcURL()
  {
    return jdbcUrl;
  }

  @Override
  public String getUserName()
  {
    return userName;
  }

  @Override
  public String getPassWord()
  {
    return password;
  }

  @Override
  public int getMaxConnectionCount()
  {
    return maxConnectionCount;
  }

  public void setMaxConnectionCount(final int maxConnectionCount)
  {
    this.maxConnectionCount = maxConnectionCount;
  }

  /** Specs are equal if they connect the same user to the same database. */
  @Override
  public boolean equals(final Object obj)
  {
    if (!(obj instanceof ConnectionSpecImpl))
    {
      return false;
    }
    final ConnectionSpecImpl other = (ConnectionSpecImpl) obj;
    // Equality ignores the driver name and the connection limit, so specs differing only there
    // share one entry in DefaultConnectionPool's maps.
    return Objects.equals(jdbcUrl, other.jdbcUrl) && Objects.equals(userName, other.userName)
        && Objects.equals(password, other.password);
  }

  @Override
  public int hashCode()
  {
    // Leaves out the password, which still gives equal specs equal hashes, since equals also
    // compares URL and user.
    return Objects.hash(jdbcUrl, userName);
  }

  @Override
  public String toString()
  {
    return userName + "@" + jdbcUrl;
  }
}
