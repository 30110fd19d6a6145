/*
 * Wizard setup for the data connection dialog. It holds the entry provider and the shared model
 * and passes both to the page manager it creates, with itself as the owning wizard.
 */
package de.gallanix.gisterm.pro.dataaccess;

import net.gallanix.commons.swing.dialog.wizard.managed.AbstractManagedWizardConfiguration;
import net.gallanix.commons.swing.dialog.wizard.managed.IFinishingWizardPageManager;

public class OpenDataAccessWizardConfiguration extends AbstractManagedWizardConfiguration {

  private final IDataAccessWizardEntryProvider entryProvider;
  private final OpenDataAccessWizardModel model;

  public OpenDataAccessWizardConfiguration(IDataAccessWizardEntryProvider entryProvider, OpenDataAccessWizardModel model) {
    this.entryProvider = entryProvider;
    this.model = model;
  }

  @Override
  protected IFinishingWizardPageManager createPageManager() {
    // Builds a new manager on each call, and each manager registers its own listener on the shared
    // model.
    return new OpenDataAccessPageManager(this, entryProvider, model);
  }

  @Override
  public boolean isHelpAvailable() {
    return false;
  }
}
