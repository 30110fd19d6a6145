/*
 * Database connection settings; createConnection in DatabaseUtilities opens a connection from the
 * driver name, JDBC URL, user name and password.
 */
package de.gallanix.gis.database.io;

import de.gallanix.gis.core.layer.IConnectionDescription;

public interface IDatabaseConnectionDescription extends IConnectionDescription {

  public String getJdbcUrl();

  public String getUserName();

  public String getPassWord();

  public String getDriverName();

  public String getHost();

  public int getPort();
}
