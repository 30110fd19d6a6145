package de.gallanix.cadenza.repositorymanager.newnode;

import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.pro.view.wizard.choice.ChoiceWizardConfiguration;

import net.gallanix.commons.swing.dialog.wizard.managed.IManagedWizardPage;

/**
 * The pages through which the user describes a new node, and the node they describe.
 */
public interface IRepositoryManagerNewNodeWizardFlow
{
  IManagedWizardPage[] createPages(ChoiceWizardConfiguration configuration);

  /** @return the new item as the pages describe it; called after the wizard finished */
  IRepositoryItemDescription createItemDescription();
}
