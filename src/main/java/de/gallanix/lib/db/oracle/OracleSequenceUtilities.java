package de.gallanix.lib.db.oracle;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.table.IQualifiedColumnName;

/**
 * Helpers for the Oracle sequences that number the rows of a table: the sequence of table T is
 * called SEQ_T (cut to Oracle's 30 characters) and lies in the schema of the table.
 */
public class OracleSequenceUtilities
{
  private static final int MAX_NAME_LENGTH = 30;

  protected OracleSequenceUtilities()
  {
  }

  /** @return the name of the sequence of the table (whether it exists or not) */
  public static String getSequenceName(final String tableName)
  {
    final String name = "SEQ_" + OracleUtilities.upper(tableName);
    return name.length() > MAX_NAME_LENGTH ? name.substring(0, MAX_NAME_LENGTH) : name;
  }

  /** @return the qualified name of the table's sequence, or null if it has none */
  public static String getName(final Connection connection, final String schemaName, final String tableName)
      throws SQLException
  {
    if (!hasSequenceForTable(connection, schemaName, tableName))
    {
      return null;
    }
    return DbUtilities.getSchemaName(connection, schemaName) + "." + getSequenceName(tableName);
  }

  public static boolean hasSequenceForTable(final Connection connection, final String schemaName,
      final String tableName) throws SQLException
  {
    return OracleUtilities.exists(connection,
        "SELECT 1 FROM ALL_SEQUENCES WHERE SEQUENCE_OWNER = ? AND SEQUENCE_NAME = ?",
        OracleUtilities.upper(DbUtilities.getSchemaName(connection, schemaName)), getSequenceName(tableName));
  }

  /** Creates the sequence of the table in the user's schema, starting at 1. */
  public static void createSequence(final Connection connection, final String tableName) throws SQLException
  {
    DbUtilities.executeQuery(connection, "CREATE SEQUENCE " + getSequenceName(tableName) + " START WITH 1");
  }

  /** Creates a trigger that fills the id column of new rows that have none from the sequence. */
  public static void createSequenceTrigger(final Connection connection, final String tableName,
      final String idColumnName) throws SQLException
  {
    final String trigger = getSequenceName(tableName).replaceFirst("^SEQ_", "TRG_");
    DbUtilities.executeQuery(connection, "CREATE OR REPLACE TRIGGER " + trigger + " BEFORE INSERT ON " + tableName
        + " FOR EACH ROW WHEN (new." + idColumnName + " IS NULL) BEGIN SELECT " + getSequenceName(tableName)
        + ".NEXTVAL INTO :new." + idColumnName + " FROM DUAL; END;");
  }

  public static void dropSequence(final Connection connection, final String schemaName, final String tableName)
      throws SQLException
  {
    DbUtilities.executeQuery(connection, "DROP SEQUENCE " + qualified(connection, schemaName, tableName));
  }

  /** Lets the sequence start at 1 again. */
  public static void resetSequence(final Connection connection, final String schemaName, final String tableName)
      throws SQLException
  {
    recreate(connection, schemaName, tableName, 1);
  }

  /** Lets the sequence continue after the largest value in the column. */
  public static void adjustSequence(final Connection connection, final String schemaName, final String tableName,
      final String columnName) throws SQLException
  {
    final String table = DbUtilities.getSchemaName(connection, schemaName) + "." + tableName;
    recreate(connection, schemaName, tableName, queryLong(connection, "SELECT NVL(MAX(" + columnName + "), 0) + 1 FROM "
        + table));
  }

  /** @return the next value of the named sequence */
  public static long getNextIdValue(final Connection connection, final String sequenceName) throws SQLException
  {
    return queryLong(connection, "SELECT " + sequenceName + ".NEXTVAL FROM DUAL");
  }

  /**
   * @return the next value of the table's sequence; for a table without sequence, one more than
   *         the largest value in the column
   */
  public static long getNextIdValue(final Connection connection, final String schemaName, final String tableName,
      final String columnName) throws SQLException
  {
    if (hasSequenceForTable(connection, schemaName, tableName))
    {
      return getNextIdValue(connection, qualified(connection, schemaName, tableName));
    }
    return queryLong(connection, "SELECT NVL(MAX(" + columnName + "), 0) + 1 FROM "
        + DbUtilities.getSchemaName(connection, schemaName) + "." + tableName);
  }

  public static long getNextIdValue(final Connection connection, final IQualifiedColumnName column)
      throws SQLException
  {
    return getNextIdValue(connection, column.getSchemaName(), column.getTableName(), column.getColumnName());
  }

  private static String qualified(final Connection connection, final String schemaName, final String tableName)
      throws SQLException
  {
    return DbUtilities.getSchemaName(connection, schemaName) + "." + getSequenceName(tableName);
  }

  private static void recreate(final Connection connection, final String schemaName, final String tableName,
      final long start) throws SQLException
  {
    final String sequence = qualified(connection, schemaName, tableName);
    if (hasSequenceForTable(connection, schemaName, tableName))
    {
      DbUtilities.executeQuery(connection, "DROP SEQUENCE " + sequence);
    }
    DbUtilities.executeQuery(connection, "CREATE SEQUENCE " + sequence + " START WITH " + start);
  }

  private static long queryLong(final Connection connection, final String query) throws SQLException
  {
    final Statement statement = connection.createStatement();
    ResultSet resultSet = null;
    try
    {
      resultSet = statement.executeQuery(query);
      resultSet.next();
      return resultSet.getLong(1);
    }
    finally
    {
      DbUtilities.close(resultSet);
      DbUtilities.close(statement);
    }
  }
}
