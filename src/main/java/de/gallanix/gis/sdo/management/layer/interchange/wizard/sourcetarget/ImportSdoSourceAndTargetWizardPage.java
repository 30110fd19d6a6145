/*
 * Wraps ImportSdoSourceAndTargetDialogPage as a wizard page, passing along the registry and
 * bookmark flag. The page is applicable in every case, but canFinish always returns false.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.sourcetarget;

import de.gallanix.gis.sdo.management.layer.interchange.wizard.ImportShapefileToSdoWizardModel;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;
import net.gallanix.commons.swing.dialog.wizard.managed.DialogWizardPageAdapter;

public class ImportSdoSourceAndTargetWizardPage extends DialogWizardPageAdapter {

  public ImportSdoSourceAndTargetWizardPage(IWizardConfiguration wizardConfiguration,
      ImportShapefileToSdoWizardModel wizardModel,
      FeatureSchemaRegistry featureSchemaRegistry,
      boolean bookmarksEnabled) {
    super(new ImportSdoSourceAndTargetDialogPage(wizardModel,
        featureSchemaRegistry, bookmarksEnabled), wizardConfiguration);

  }

  public boolean isApplicable() {
    return true;
  }

  /**
   * The wizard cannot be finished while this page is current.
   */
  public boolean canFinish() {
    return false;
  }
}
