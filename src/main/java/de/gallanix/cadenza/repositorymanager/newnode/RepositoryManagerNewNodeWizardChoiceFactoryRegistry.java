/*
 * Keeps the new-node choice factories in the order they were added, in a copy-on-write list, so
 * factories can be added while the list is being read.
 */
package de.gallanix.cadenza.repositorymanager.newnode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The kinds of new nodes offered, in the order they were added.
 */
public class RepositoryManagerNewNodeWizardChoiceFactoryRegistry
{
  private final List<IRepositoryManagerNewNodeWizardChoiceFactory> factories = new CopyOnWriteArrayList<IRepositoryManagerNewNodeWizardChoiceFactory>();

  public void addChoiceFactory(IRepositoryManagerNewNodeWizardChoiceFactory factory)
  {
    factories.add(factory);
  }

  public List<IRepositoryManagerNewNodeWizardChoiceFactory> getChoiceFactories()
  {
    // Returns a copy, so callers can change the list without affecting the registry.
    return new ArrayList<IRepositoryManagerNewNodeWizardChoiceFactory>(factories);
  }
}
