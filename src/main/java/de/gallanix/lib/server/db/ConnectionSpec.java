package de.gallanix.lib.server.db;

/**
 * What a JDBC connection is opened with: driver, URL and the user's credentials.
 */
public interface ConnectionSpec
{
  String getDriverName();

  String getJdbcURL();

  String getUserName();

  String getPassWord();

  /** @return how many connections a pool may open with this spec at most */
  int getMaxConnectionCount();
}
