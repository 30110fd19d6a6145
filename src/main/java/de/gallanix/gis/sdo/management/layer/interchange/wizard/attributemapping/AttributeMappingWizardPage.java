/*
 * Wraps the mapping dialog page as a wizard step that always applies and never reports that the
 * wizard can finish from it, so the flow continues to the behavior page.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping;

import de.gallanix.gis.sdo.management.layer.interchange.wizard.IImportShapefileToSdoWizardContext;
import de.gallanix.gis.sdo.management.layer.interchange.wizard.ImportShapefileToSdoWizardModel;

import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;
import net.gallanix.commons.swing.dialog.wizard.managed.DialogWizardPageAdapter;

public class AttributeMappingWizardPage extends DialogWizardPageAdapter {

  public AttributeMappingWizardPage(
      IWizardConfiguration wizardConfiguration,
      ImportShapefileToSdoWizardModel wizardModel,
      IImportShapefileToSdoWizardContext context) {
    super(
        new AttributeMappingDialogPage(wizardModel, context),
        wizardConfiguration);
  }

  @Override
  public boolean isApplicable() {
    // Shown regardless of earlier choices.
    return true;
  }

  @Override
  public boolean canFinish() {
    // Finishing is left to later pages.
    return false;
  }

}
