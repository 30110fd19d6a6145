package de.gallanix.gis.database;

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

}
