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
    statement.append(" FROM "); //$NON-NLS-1$
    if (schemaName != null && schemaName.length() > 0) {
      statement.append(schemaName).append('.');
    }
    return statement.append(tableName).toString();
  }

}
