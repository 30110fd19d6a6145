/*
 * Wraps ImportBehaviorConfigurationDialogPage as a wizard page bound to the given model and wizard
 * configuration; isApplicable reports true in every case.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.behavior;

import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;
import net.gallanix.commons.swing.dialog.wizard.managed.DialogWizardPageAdapter;

public class ImportBehaviorConfigurationWizardPage extends DialogWizardPageAdapter {

  public ImportBehaviorConfigurationWizardPage(IWizardConfiguration wizardConfiguration, IImportBehaviorConfigurationModel wizardModel) {
    super(new ImportBehaviorConfigurationDialogPage(wizardModel), wizardConfiguration);
  }

  public boolean isApplicable() {
    return true;
  }
}
