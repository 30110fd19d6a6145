/*
 * Runs a SQL query against a data source selected by its name.
 */
package de.gallanix.gis.gisterm.pro.edit.database;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface IDatabaseContext {

  public ResultSet queryDataSource(String dataSourceName, String query) throws SQLException;

}
