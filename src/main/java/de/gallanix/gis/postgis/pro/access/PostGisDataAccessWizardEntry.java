/*
 * Registers PostGIS as a mandatory step in the data-access wizard. createPageModel makes one fresh
 * description model, and the same page model is then given to both createWizardPage and
 * createConnectionAction. Because of this, the page and the connect action work on one shared
 * description. The registry passed to the constructor is handed to each action, which adds the
 * schema it reads to it.
 */
package de.gallanix.gis.postgis.pro.access;

import de.gallanix.gis.postgis.pro.PostGisProModuleMessages;
import de.gallanix.gisterm.pro.dataaccess.DataAccessIconResources;
import de.gallanix.gisterm.pro.dataaccess.IDataAccessWizardEntry;
import de.gallanix.gisterm.pro.util.IAction;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import javax.swing.Icon;

import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;
import net.gallanix.commons.swing.dialog.wizard.managed.ErrorRejectingDialogWizardPageAdapter;

public final class PostGisDataAccessWizardEntry implements IDataAccessWizardEntry<IPostGisConnectionPageModel> {

  private final FeatureSchemaRegistry featureSchemaRegistry;

  public PostGisDataAccessWizardEntry(FeatureSchemaRegistry featureSchemaRegistry) {
    this.featureSchemaRegistry = featureSchemaRegistry;
  }

  @Override
  public boolean isPageOptional() {
    // The page cannot be skipped in the wizard.
    return false;
  }

  @Override
  public String getPrintName() {
    return PostGisProModuleMessages.POSTGIS_MODULE;
  }

  @Override
  public Icon getIcon() {
    return DataAccessIconResources.DATABASE_ICON;
  }

  @Override
  public IWizardPage createWizardPage(IPostGisConnectionPageModel pageModel, IWizardConfiguration wizardConfiguration) {
    PostGisConnectDialogPage page = new PostGisConnectDialogPage(pageModel.getConnectionParameterModel());
    // The adapter ties the page to the wizard configuration.
    return new ErrorRejectingDialogWizardPageAdapter(page, wizardConfiguration);
  }

  @Override
  public IPostGisConnectionPageModel createPageModel() {
    // Each call starts from the model's default description, so separate wizard runs do not share
    // parameters.
    final PostGisConnectionDescriptionModel connectionParameterModel = new PostGisConnectionDescriptionModel();
    return new IPostGisConnectionPageModel() {
      @Override
      public PostGisConnectionDescriptionModel getConnectionParameterModel() {
        return connectionParameterModel;
      }
    };
  }

  @Override
  public IAction createConnectionAction(final IPostGisConnectionPageModel pageModel) {
    // Must get the same page model that was used for the page; otherwise the action connects with
    // the defaults instead of the edited values.
    return new PostGisConnectAction(featureSchemaRegistry, pageModel.getConnectionParameterModel());
  }
}
