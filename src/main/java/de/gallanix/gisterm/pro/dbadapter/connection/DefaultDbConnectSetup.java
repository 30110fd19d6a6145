/*
 * Setup backed by the GIS term model. Data source names come from the model's central category.
 * Choosing a source yields Cadenza connection parameters that identify it by its name and that
 * category's name. The initial JDBC URL is stored as given, null included.
 */
package de.gallanix.gisterm.pro.dbadapter.connection;

import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.datasource.DataSourceId;

import gis.gisterm.GisTermModel;
import gis.gistermserver.management.CadenzaConnectionParameters;
import gis.gistermserver.management.IConnectionParameters;

import net.gallanix.commons.core.util.Ensure;

public class DefaultDbConnectSetup implements IDbConnectSetup {

  private final GisTermModel gisModel;
  private final String initialJdbcUrl;

  public DefaultDbConnectSetup(GisTermModel gisModel, String initialJdbcUrl) {
    // Only gisModel is checked. A null URL is allowed and marks JDBC as not applicable in
    // DbConnectModel.
    Ensure.ensureArgumentNotNull(gisModel);
    this.gisModel = gisModel;
    this.initialJdbcUrl = initialJdbcUrl;
  }

  @Override
  public String getInitialJdbcUrl() {
    return initialJdbcUrl;
  }

  @Override
  public String[] getDataSourceNames() {
    DataSourceCategory category = gisModel.getCentralCategory();
    // The central category is read on each call, so the names reflect the model at call time.
    return gisModel.getDataSourceNames(category);
  }

  @Override
  public IConnectionParameters createConnectionParameterForDataSource(String dataSourceName) {
    DataSourceCategory category = gisModel.getCentralCategory();
    DataSourceId dataSourceId = new DataSourceId(dataSourceName, category.getName());
    return new CadenzaConnectionParameters(gisModel.getCadenzaModel(), dataSourceId);
  }
}
