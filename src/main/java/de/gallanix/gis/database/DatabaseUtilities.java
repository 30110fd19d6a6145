package de.gallanix.gis.database;

import de.gallanix.gis.database.attribute.IDatabaseAttributeDescription;
import de.gallanix.gis.database.io.IDatabaseConnectionDescription;
import de.gallanix.lib.db.sql.DbUtilities;

import java.sql.Connection;
import java.sql.SQLException;

public class DatabaseUtilities {

  /**
   * Opens a JDBC connection from the driver name, URL, user name and password held by the given
   * description.
   */
  public static Connection createConnection(
      final IDatabaseConnectionDescription connectionDescription) throws SQLException {
    return DbUtilities.createConnection(connectionDescription.getDriverName(), connectionDescription
        .getJdbcUrl(), connectionDescription.getUserName(), connectionDescription
        .getPassWord());
  }

  /**
   * Builds "SELECT column, ... FROM schema.table" over the given columns, in their order. Without
   * a schema the table name stands alone. The names come from the database's metadata.
   */
  public static String createSelectStatementString(
      final String schemaName,
      final String tableName,
      final Iterable<? extends IDatabaseAttributeDescription<?>> attributeDescriptions) {
    final StringBuilder statement = new StringBuilder("SELECT "); //$NON-NLS-1$
    String separator = ""; //$NON-NLS-1$
    for (final IDatabaseAttributeDescription<?> description : attributeDescriptions) {
      statement.append(separator).append(description.getColumnName());
      separator = ", "; //$NON-NLS-1$
    }
    return statement.append(" FROM ").append(qualify(schemaName, tableName)).toString(); //$NON-NLS-1$
  }

  /**
   * Builds "INSERT INTO schema.table (column, ...) VALUES (?, ...)" with one parameter per column,
   * in the order given.
   */
  public static String createInsertStatementString(
      final String schemaName,
      final String tableName,
      final IDatabaseAttributeDescription<?>[] attributeDescriptions) {
    final StringBuilder columns = new StringBuilder();
    final StringBuilder parameters = new StringBuilder();
    for (int i = 0; i < attributeDescriptions.length; i++) {
      final String separator = i == 0 ? "" : ", "; //$NON-NLS-1$ //$NON-NLS-2$
      columns.append(separator).append(attributeDescriptions[i].getColumnName());
      parameters.append(separator).append('?');
    }
    return "INSERT INTO " + qualify(schemaName, tableName) + " (" + columns + ") VALUES (" + parameters + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  }

  /** The table name, preceded by the schema and a dot when a schema is given. */
  private static String qualify(final String schemaName, final String tableName) {
    return schemaName == null || schemaName.length() == 0 ? tableName : schemaName + "." + tableName; //$NON-NLS-1$
  }

}
