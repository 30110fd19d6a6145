package de.gallanix.lib.service;

/**
 * What is needed to connect to a database: its JDBC URL and the user's credentials.
 */
public interface IDatabaseConnectionParameters
{
  String getJdbcUrl();

  IAuthorization getAuthorization();
}
