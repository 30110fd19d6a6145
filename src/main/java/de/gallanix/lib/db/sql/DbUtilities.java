/*
 * Opens connections, runs statements and reads single values over JDBC. Each method that creates a
 * statement closes it, and any result set, in a finally block through close, which logs failures
 * instead of throwing so they cannot hide the first exception. Table names are qualified with
 * getSchemaName, so a null or blank schema means the connecting user's schema. The two
 * prepared-statement executeQuery overloads turn any parameter-setting failure into an
 * SQLException, and getBooleanValue builds on them but reports a failed query as false.
 */
package de.gallanix.lib.db.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import net.gallanix.commons.core.util.IExceptionThrowingBlock;
import net.gallanix.commons.core.util.IExceptionThrowingClosure;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

/**
 * JDBC helpers: connecting, closing, running statements and reading values.
 */
public final class DbUtilities
{
  private static final Logger LOGGER = Logging.getLogger(DbUtilities.class);

  private DbUtilities()
  {
  }

  public static Connection createConnection(final String driverClassName, final String jdbcUrl,
      final String userName, final String password) throws SQLException
  {
    try
    {
      // Loading the class lets a driver that registers itself in a static initializer become known
      // to DriverManager.
      Class.forName(driverClassName);
    }
    catch (final ClassNotFoundException e)
    {
      // Wrapping keeps SQLException the only checked exception callers must handle.
      throw new SQLException("JDBC driver not found: " + driverClassName, e);
    }
    return DriverManager.getConnection(jdbcUrl, userName, password);
  }

  /** Closes the result set, statement or connection if it is not null; failures are logged. */
  public static void close(final AutoCloseable closeable)
  {
    // Null is accepted so finally blocks can close resources that were never opened.
    if (closeable == null)
    {
      return;
    }
    try
    {
      closeable.close();
    }
    catch (final Exception e)
    {
      LOGGER.warn("Error closing " + closeable, e);
    }
  }

  /** Runs a statement that returns no result (DDL, insert, update, delete). */
  public static void executeQuery(final Connection connection, final String sql) throws SQLException
  {
    final Statement statement = connection.createStatement();
    try
    {
      // execute, not executeUpdate, accepts any kind of statement; any result it produces is
      // dropped.
      statement.execute(sql);
    }
    finally
    {
      close(statement);
    }
  }

  /** Sets the parameters with the importer (if not null), then runs the query. */
  public static ResultSet executeQuery(
      final IExceptionThrowingClosure<PreparedStatement, ? extends Throwable> importer,
      final PreparedStatement statement) throws SQLException
  {
    if (importer != null)
    {
      try
      {
        importer.execute(statement);
      }
      catch (final Throwable e)
      {
        // An SQLException passes through unchanged; any other Throwable, errors included, is
        // wrapped with it as cause.
        throw e instanceof SQLException ? (SQLException) e
            : new SQLException("Setting the statement parameters failed", e);
      }
    }
    return statement.executeQuery();
  }

  /** Runs the block (which sets the parameters, if not null), then the query. */
  public static ResultSet executeQuery(final IExceptionThrowingBlock<? extends Throwable> parameterSetter,
      final PreparedStatement statement) throws SQLException
  {
    // The block ignores the statement passed to it, so it must reach the statement by other means;
    // adapting it lets both overloads share one path.
    return executeQuery(parameterSetter == null ? null
        : (IExceptionThrowingClosure<PreparedStatement, Throwable>) s -> parameterSetter.execute(), statement);
  }

  /**
   * Runs the query (parameters set by the importer, may be null) and tells whether its first
   * value is true or a number other than 0. A failing query counts as false.
   */
  public static boolean getBooleanValue(final Connection connection,
      final IExceptionThrowingClosure<PreparedStatement, ? extends Throwable> importer, final String query)
  {
    PreparedStatement statement = null;
    ResultSet resultSet = null;
    try
    {
      statement = connection.prepareStatement(query);
      resultSet = executeQuery(importer, statement);
      if (!resultSet.next())
      {
        // An empty result counts as false, the same as a failed query.
        return false;
      }
      final Object value = resultSet.getObject(1);
      if (value instanceof Number)
      {
        // The comparison is done on doubles, so 0.5 counts as true and 0 or 0.0 as false.
        return ((Number) value).doubleValue() != 0;
      }
      // Only "true" in any case or exactly "1" give true; "yes" or NULL give false.
      return value != null && ("true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString()));
    }
    catch (final SQLException e)
    {
      // The failure is logged with SQL state and error code and then reported as false, so callers
      // cannot tell a failure from a false value.
      logSQLException("Query failed: " + query, e);
      return false;
    }
    finally
    {
      close(resultSet);
      close(statement);
    }
  }

  /** @return the value of the column, null for SQL NULL */
  public static Double getDoubleValue(final ResultSet resultSet, final int columnIndex) throws SQLException
  {
    final double value = resultSet.getDouble(columnIndex);
    // getDouble returns 0 for SQL NULL, and wasNull is the only way to tell that from a stored 0.
    return resultSet.wasNull() ? null : Double.valueOf(value);
  }

  public static boolean hasColumn(final ResultSet resultSet, final String columnName) throws SQLException
  {
    final ResultSetMetaData metaData = resultSet.getMetaData();
    // JDBC columns are numbered from 1; the name is compared without case against getColumnName,
    // not the column label.
    for (int i = 1; i <= metaData.getColumnCount(); i++)
    {
      if (columnName.equalsIgnoreCase(metaData.getColumnName(i)))
      {
        return true;
      }
    }
    return false;
  }

  public static int getMajorVersion(final Connection connection) throws SQLException
  {
    return connection.getMetaData().getDatabaseMajorVersion();
  }

  public static int getMinorVersion(final Connection connection) throws SQLException
  {
    return connection.getMetaData().getDatabaseMinorVersion();
  }

  /** @return the schema name, or the user's schema when it is null or empty */
  public static String getSchemaName(final Connection connection, final String schemaName) throws SQLException
  {
    // A name of only spaces counts as missing; a real name is returned untrimmed.
    if (schemaName != null && schemaName.trim().length() > 0)
    {
      return schemaName;
    }
    // The connection's user name serves as its default schema.
    return connection.getMetaData().getUserName();
  }

  public static int getCount(final Connection connection, final String schemaName, final String tableName)
      throws SQLException
  {
    final Statement statement = connection.createStatement();
    ResultSet resultSet = null;
    try
    {
      resultSet = statement.executeQuery("SELECT COUNT(*) FROM " + qualify(connection, schemaName, tableName));
      // COUNT(*) always returns exactly one row, so the result of next is not checked.
      resultSet.next();
      return resultSet.getInt(1);
    }
    finally
    {
      close(resultSet);
      close(statement);
    }
  }

  public static void dropTable(final Connection connection, final String schemaName, final String tableName)
      throws SQLException
  {
    executeQuery(connection, "DROP TABLE " + qualify(connection, schemaName, tableName));
  }

  public static void truncateTable(final Connection connection, final String schemaName, final String tableName)
      throws SQLException
  {
    executeQuery(connection, "TRUNCATE TABLE " + qualify(connection, schemaName, tableName));
  }

  /** Copies all rows of the source table into the target table (same columns). */
  public static void insertInto(final Connection connection, final String sourceSchema, final String sourceTable,
      final String targetSchema, final String targetTable) throws SQLException
  {
    // SELECT * maps columns by position, so both tables need the same columns in the same order.
    executeQuery(connection, "INSERT INTO " + qualify(connection, targetSchema, targetTable) + " SELECT * FROM "
        + qualify(connection, sourceSchema, sourceTable));
  }

  public static void logSQLException(final String message, final SQLException exception)
  {
    LOGGER.error(message + " (SQL state " + exception.getSQLState() + ", error code " + exception.getErrorCode()
        + ")", exception);
  }

  private static String qualify(final Connection connection, final String schemaName, final String tableName)
      throws SQLException
  {
    // For schema null and user "APP", table "T" becomes "APP.T"; neither part is quoted or changed
    // in case.
    return getSchemaName(connection, schemaName) + "." + tableName;
  }
}
