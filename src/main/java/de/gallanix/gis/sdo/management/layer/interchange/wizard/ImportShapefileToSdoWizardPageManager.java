package de.gallanix.gis.sdo.management.layer.interchange.wizard;

import java.awt.Component;

import net.gallanix.commons.swing.dialog.wizard.managed.DefaultWizardPageManager;
import net.gallanix.commons.swing.dialog.wizard.managed.IFinishingWizardPageManager;

/**
 * Finishing has no side effect here and always returns true.
 */
public class ImportShapefileToSdoWizardPageManager extends DefaultWizardPageManager implements
    IFinishingWizardPageManager {

  @Override
  public boolean performFinish(Component parentComponent) {
    return true;
  }
}
