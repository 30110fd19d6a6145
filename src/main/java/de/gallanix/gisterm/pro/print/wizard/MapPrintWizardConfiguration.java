/*
 * Wizard configuration for map printing. It creates its page manager from the dialog configuration
 * and wizard model given at construction, passing itself as the wizard, so every page shares that
 * one model. Help is switched off.
 */
package de.gallanix.gisterm.pro.print.wizard;

import de.gallanix.cadenza.pro.view.wizard.AbstractManagedWizardConfiguration;
import de.gallanix.cadenza.pro.view.wizard.IWizardPageManager;
import de.gallanix.gisterm.pro.print.model.MapPrintDialogConfigurationConfiguration;

public class MapPrintWizardConfiguration extends AbstractManagedWizardConfiguration {

  private final MapPrintDialogConfigurationConfiguration configuration;
  private final MapPrintWizardModel printWizardModel;

  public MapPrintWizardConfiguration(MapPrintDialogConfigurationConfiguration configuration,
      MapPrintWizardModel printWizardModel) {
    this.configuration = configuration;
    this.printWizardModel = printWizardModel;
  }

  @Override
  protected IWizardPageManager createPageManager() {
    return new MapPrintPageManager(this, configuration, printWizardModel);
  }

  @Override
  public boolean isHelpAvailable() {
    return false;
  }

}
