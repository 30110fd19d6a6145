package de.gallanix.cadenza.repositorymanager.newnode;

import javax.swing.Icon;

/**
 * Offers one kind of new node in the wizard that adds nodes to the repository tree.
 */
public interface IRepositoryManagerNewNodeWizardChoiceFactory
{
  IRepositoryManagerNewNodeWizardFlow createChoice(IRepositoryManagerNewNodeConfiguration configuration);

  String getDescription();

  Icon getIcon();
}
