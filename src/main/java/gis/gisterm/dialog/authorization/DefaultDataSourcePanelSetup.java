/*
 * Gives the data source panel its data from the GisTerm model and passes the panel's radio button
 * notifications on to the authorization dialog. Every method delegates directly. Data source names
 * come from the model's central category, the same category that getCentralCategory returns.
 */
package gis.gisterm.dialog.authorization;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;

import gis.gisterm.GisTermModel;
import gis.gisterm.dialog.AuthorizationDialog;

import net.gallanix.commons.core.util.Ensure;

public class DefaultDataSourcePanelSetup implements IDataSourcePanelSetup {

  private final GisTermModel gisModel;
  private final AuthorizationDialog dialog;

  /**
   * Both arguments must be non-null, so the later delegating calls need no checks.
   */
  public DefaultDataSourcePanelSetup(GisTermModel gisModel, AuthorizationDialog dialog) {
    Ensure.ensureArgumentNotNull(gisModel);
    Ensure.ensureArgumentNotNull(dialog);
    this.gisModel = gisModel;
    this.dialog = dialog;
  }

  @Override
    public String[] getDataSourceNames() {
    return gisModel.getDataSourceNames(gisModel.getCentralCategory());
  }

  @Override
    public void updateDataSourcesState() {
    dialog.updateDataSourcesState();
  }

  @Override
    public DataSourceCategory getCentralCategory() {
    return gisModel.getCentralCategory();
  }

  @Override
    public ICadenzaModel getCadenzaModel() {
    return gisModel.getCadenzaModel();
  }
}
