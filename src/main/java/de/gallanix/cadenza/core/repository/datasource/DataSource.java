/*
 * Describes one JDBC data source by id, driver class name, URL, account and flags, and opens a new
 * connection on each call to openConnection. When a driver class is given, it is loaded by name
 * first so the driver can register itself with DriverManager. A missing class and a failed
 * connection are both wrapped in DisyJdbcException with the cause kept.
 */
package de.gallanix.cadenza.core.repository.datasource;

import de.gallanix.lib.basics.sql.DisyJdbcException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import net.gallanix.commons.core.util.Ensure;

/**
 * A data source given by JDBC driver, URL and account.
 */
public class DataSource implements IDataSourceDescription
{
  private final DataSourceId id;
  private final String driverName;
  private final String description;
  private final String jdbcUrl;
  private final String userName;
  private final String password;
  private final boolean readOnly;
  private final boolean visible;
  private final DataSourceStatus status;

  public DataSource(
      final DataSourceId id,
      final String driverName,
      final String description,
      final String jdbcUrl,
      final String userName,
      final String password,
      final boolean readOnly,
      final boolean visible,
      final DataSourceStatus status)
  {
    Ensure.ensureArgumentNotNull(id);
    this.id = id;
    this.driverName = driverName;
    this.description = description;
    this.jdbcUrl = jdbcUrl;
    this.userName = userName;
    this.password = password;
    this.readOnly = readOnly;
    this.visible = visible;
    this.status = status;
  }

  public DataSourceId getId()
  {
    return id;
  }

  public String getName()
  {
    // The name is read from the id, so it always matches the id's name.
    return id.getName();
  }

  public String getDriverName()
  {
    return driverName;
  }

  public String getDescription()
  {
    return description;
  }

  public String getJdbcUrl()
  {
    return jdbcUrl;
  }

  public String getUserName()
  {
    return userName;
  }

  public String getPassword()
  {
    return password;
  }

  public boolean isReadOnly()
  {
    return readOnly;
  }

  public boolean isVisible()
  {
    return visible;
  }

  public DataSourceStatus getStatus()
  {
    return status;
  }

  public Connection openConnection() throws DisyJdbcException
  {
    try
    {
      // A null driver name skips loading and relies on drivers DriverManager already knows.
      if (driverName != null)
      {
        Class.forName(driverName);
      }
      // Each call returns a fresh connection, which the caller has to close.
      return DriverManager.getConnection(jdbcUrl, userName, password);
    }
    catch (final ClassNotFoundException e)
    {
      throw new DisyJdbcException("JDBC driver not found: " + driverName, e); //$NON-NLS-1$
    }
    catch (final SQLException e)
    {
      throw new DisyJdbcException("Unable to connect to " + jdbcUrl, e); //$NON-NLS-1$
    }
  }

  @Override
  public String toString()
  {
    // Printed as the id, for example "sales [test]".
    return id.toString();
  }
}
