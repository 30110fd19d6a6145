/*
 * Callbacks through which a data source panel gets its data source names, central category and
 * model, and reports radio button changes.
 */
package gis.gisterm.dialog.authorization;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;

public interface IDataSourcePanelSetup {

  public String[] getDataSourceNames();

  public void updateDataSourcesState();

  public DataSourceCategory getCentralCategory();

  public ICadenzaModel getCadenzaModel();

}
