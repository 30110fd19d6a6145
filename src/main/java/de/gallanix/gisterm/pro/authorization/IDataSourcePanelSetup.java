/*
 * Supplies DataSourcePanel with data source names, a callback for radio changes and connection
 * parameters for a named data source.
 */
package de.gallanix.gisterm.pro.authorization;

import gis.gistermserver.management.IConnectionParameters;

public interface IDataSourcePanelSetup {

  public String[] getDataSourceNames();

  public void updateDataSourcesState();

  public IConnectionParameters createConnectionParameterForDataSource(String dataSourceName);
}
