/*
 * Connects DataSourcePanel to the GIS model and to AuthorizationDialog. Data source names and
 * connection parameters both come from the model's central category, and state changes are
 * forwarded to the dialog.
 */
package de.gallanix.gisterm.pro.authorization;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.datasource.DataSourceId;

import gis.gisterm.GisTermModel;
import gis.gistermserver.management.CadenzaConnectionParameters;
import gis.gistermserver.management.IConnectionParameters;

import net.gallanix.commons.core.util.Ensure;

public class DefaultDataSourcePanelSetup implements IDataSourcePanelSetup {

  private final GisTermModel gisModel;
  private final AuthorizationDialog dialog;

  public DefaultDataSourcePanelSetup(GisTermModel gisModel, AuthorizationDialog dialog) {
    Ensure.ensureArgumentNotNull(gisModel);
    Ensure.ensureArgumentNotNull(dialog);
    this.gisModel = gisModel;
    this.dialog = dialog;
  }

  @Override
  public String[] getDataSourceNames() {
    // Lists only the data sources of the central category.
    return gisModel.getDataSourceNames(gisModel.getCentralCategory());
  }

  @Override
  public void updateDataSourcesState() {
    dialog.updateDataSourcesState();
  }

  public DataSourceCategory getCentralCategory() {
    return gisModel.getCentralCategory();
  }

  public ICadenzaModel getCadenzaModel() {
    return gisModel.getCadenzaModel();
  }

  @Override
  public IConnectionParameters createConnectionParameterForDataSource(String dataSourceName) {
    DataSourceCategory category = gisModel.getCentralCategory();
    // The id combines the panel's data source name with the central category's name, which is
    // fetched again on every call.
    DataSourceId dataSourceId = new DataSourceId(dataSourceName, category.getName());
    return new CadenzaConnectionParameters(gisModel.getCadenzaModel(), dataSourceId);
  }
}
