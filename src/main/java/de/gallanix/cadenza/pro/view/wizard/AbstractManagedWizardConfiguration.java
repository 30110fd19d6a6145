package de.gallanix.cadenza.pro.view.wizard;

/**
 * Wizard whose pages, their order and the finishing work come from a page manager.
 */
public abstract class AbstractManagedWizardConfiguration extends
    net.gallanix.commons.swing.dialog.wizard.managed.AbstractManagedWizardConfiguration
{
  @Override
  protected abstract IWizardPageManager createPageManager();
}
