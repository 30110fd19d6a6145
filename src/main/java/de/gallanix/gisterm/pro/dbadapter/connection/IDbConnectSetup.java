/*
 * Supplies DbConnectModel with its choices: the available data source names, parameters for a
 * chosen source, and the initial JDBC URL, where null disables JDBC entry.
 */
package de.gallanix.gisterm.pro.dbadapter.connection;

import gis.gistermserver.management.IConnectionParameters;

public interface IDbConnectSetup {

  public String[] getDataSourceNames();

  public IConnectionParameters createConnectionParameterForDataSource(String dataSourceName);

  public String getInitialJdbcUrl();
}
