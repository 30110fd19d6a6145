package de.gallanix.cadenza.pro.view.wizard;

import net.gallanix.commons.swing.dialog.wizard.managed.DefaultWizardPageManager;

/**
 * Page manager showing the added pages in their order, skipping those not applicable; subclasses
 * do the finishing work.
 */
public abstract class AbstractWizardPageManager extends DefaultWizardPageManager implements IWizardPageManager
{
}
