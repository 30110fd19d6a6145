package de.gallanix.cadenza.core.repository.datasource;

import de.gallanix.lib.basics.sql.DisyJdbcException;

import java.sql.Connection;

/**
 * A database the repository knows: how to connect to it.
 */
public interface IDataSourceDescription
{
  DataSourceId getId();

  String getName();

  String getDriverName();

  String getJdbcUrl();

  String getUserName();

  String getPassword();

  DataSourceStatus getStatus();

  /** Opens a new connection; the caller closes it. */
  Connection openConnection() throws DisyJdbcException;
}
