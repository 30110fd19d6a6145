/*
 * Adapts one data store configuration to the Pro data access wizard. createPageModel yields the
 * parameter model that createWizardPage and createConnectionAction then take as their page model.
 * The page title, the connect action and the entry label all take the store's print name from the
 * same configuration, so they always agree. The feature schema registry is only held here to be
 * passed on to each connect action.
 */
package de.gallanix.gis.datastore.pro.wizard;

import de.gallanix.gis.datastore.pro.parameter.DataStoreConnectAction;
import de.gallanix.gis.datastore.pro.parameter.IAddDataStoreConfiguration;
import de.gallanix.gis.datastore.pro.parameter.IDataStoreParameterModel;
import de.gallanix.gisterm.pro.dataaccess.DataAccessIconResources;
import de.gallanix.gisterm.pro.dataaccess.IDataAccessWizardEntry;
import de.gallanix.gisterm.pro.util.IAction;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import javax.swing.Icon;

import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;

public class DataStoreWizardEntry implements IDataAccessWizardEntry<IDataStoreParameterModel> {

  /**
   * Source of both the parameter model and the display name for this entry.
   */
  private final IAddDataStoreConfiguration configuration;
  /**
   * Not used by the entry itself; only forwarded to connect actions.
   */
  private final FeatureSchemaRegistry featureSchemaRegistry;

  public DataStoreWizardEntry(IAddDataStoreConfiguration configuration,
      FeatureSchemaRegistry featureSchemaRegistry) {
    this.configuration = configuration;
    this.featureSchemaRegistry = featureSchemaRegistry;
  }

  /**
   * The three final methods fix how actions, pages and models are built, so subclasses can change
   * only the icon, the name and whether the page is optional.
   */
  @Override
  public final IAction createConnectionAction(IDataStoreParameterModel pageModel) {
    return new DataStoreConnectAction(configuration.getDataStoreTypePrintName(), pageModel,
        featureSchemaRegistry);
  }

  @Override
  public final IWizardPage createWizardPage(IDataStoreParameterModel pageModel,
      IWizardConfiguration wizardConfiguration) {
    return new DataStoreWizardPage(configuration.getDataStoreTypePrintName(), pageModel,
        wizardConfiguration);
  }

  @Override
  public final IDataStoreParameterModel createPageModel() {
    return configuration.createParameterModel();
  }

  @Override
  public Icon getIcon() {
    // Every store type configured this way shows the same database icon.
    return DataAccessIconResources.DATABASE_ICON;
  }

  @Override
  public String getPrintName() {
    return configuration.getDataStoreTypePrintName();
  }

  @Override
  public boolean isPageOptional() {
    // false: the connection page is required, because its settings are what the connect action
    // uses.
    return false;
  }
}
