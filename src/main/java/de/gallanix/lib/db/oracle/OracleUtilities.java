/*
 * Answers whether a table or a package procedure exists by asking Oracle's data dictionary views,
 * and drops tables or columns. Both existence checks go through exists, which binds two strings
 * into a prepared query and reports whether any row came back. Names are upper-cased before
 * binding because the dictionary compares them exactly. A null or blank schema stands for the
 * connection's own user, through DbUtilities.getSchemaName.
 */
package de.gallanix.lib.db.oracle;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

import de.gallanix.lib.db.sql.DbUtilities;

/**
 * Helpers for Oracle databases: asks the data dictionary whether objects exist.
 */
public final class OracleUtilities
{
  private OracleUtilities()
  {
  }

  public static boolean existsTable(final Connection connection, final String schemaName, final String tableName)
      throws SQLException
  {
    // Both owner and table name are upper-cased, so "orders" in schema "app" matches APP.ORDERS.
    return exists(connection, "SELECT 1 FROM ALL_TABLES WHERE OWNER = ? AND TABLE_NAME = ?",
        upper(DbUtilities.getSchemaName(connection, schemaName)), upper(tableName));
  }

  /** @return whether the package has a procedure (or function) of that name */
  public static boolean existsProcedure(final Connection connection, final String packageName,
      final String procedureName) throws SQLException
  {
    // OBJECT_NAME holds the package and PROCEDURE_NAME its member.
    return exists(connection, "SELECT 1 FROM ALL_PROCEDURES WHERE OBJECT_NAME = ? AND PROCEDURE_NAME = ?",
        upper(packageName), upper(procedureName));
  }

  public static void dropTable(final Connection connection, final String schemaName, final String tableName)
      throws SQLException
  {
    DbUtilities.dropTable(connection, schemaName, tableName);
  }

  /** Removes the columns from the table. */
  public static void dropTableColumns(final Connection connection, final String schemaName, final String tableName,
      final String[] columnNames) throws SQLException
  {
    // The names are joined as given, so {"A", "B"} yields "DROP (A, B)"; the table name is not
    // upper-cased here.
    DbUtilities.executeQuery(connection, "ALTER TABLE " + DbUtilities.getSchemaName(connection, schemaName) + "."
        + tableName + " DROP (" + String.join(", ", columnNames) + ")");
  }

  static String upper(final String name)
  {
    // Locale.ROOT keeps the result independent of the default locale, where a Turkish locale would
    // turn "i" into a dotted capital.
    return name.toUpperCase(Locale.ROOT);
  }

  /** @return whether the query with the two parameters returns a row */
  static boolean exists(final Connection connection, final String query, final String first, final String second)
      throws SQLException
  {
    final PreparedStatement statement = connection.prepareStatement(query);
    ResultSet resultSet = null;
    try
    {
      statement.setString(1, first);
      statement.setString(2, second);
      resultSet = statement.executeQuery();
      // Only whether a first row exists matters; its value is never read.
      return resultSet.next();
    }
    finally
    {
      // The result set is closed before its statement; close skips null, covering a failure before
      // executeQuery returned.
      DbUtilities.close(resultSet);
      DbUtilities.close(statement);
    }
  }
}
