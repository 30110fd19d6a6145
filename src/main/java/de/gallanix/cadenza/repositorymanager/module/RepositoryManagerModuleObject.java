/*
 * Holds one instance of each extension-point registry of the repository manager.
 * RepositoryManagerAction reads the choice factories when a new entry is added, the item action
 * factories when a popup is built, and the save processors after a successful save.
 */
package de.gallanix.cadenza.repositorymanager.module;

import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.core.repository.IFolderItem;
import de.gallanix.cadenza.core.util.Registry;
import de.gallanix.cadenza.repositorymanager.newnode.RepositoryManagerNewNodeWizardChoiceFactoryRegistry;
import de.gallanix.cadenza.repositorymanager.save.RepositoryManagerSaveProcessorRegistry;

import net.gallanix.commons.swing.tree.ISmartTreeActionFactory;

/**
 * Offers the extension points of the repository manager: kinds of new nodes, context actions on
 * tree items and work after saving.
 */
public class RepositoryManagerModuleObject implements IModuleObject
{
  private final RepositoryManagerNewNodeWizardChoiceFactoryRegistry newNodeWizardChoiceFactoryRegistry = new RepositoryManagerNewNodeWizardChoiceFactoryRegistry();
  private final RepositoryManagerSaveProcessorRegistry saveProcessorRegistry = new RepositoryManagerSaveProcessorRegistry();
  /**
   * These factories are asked each time a popup opens on a tree node, and a factory may return
   * null to contribute nothing.
   */
  private final Registry<ISmartTreeActionFactory<IFolderItem>> itemActionFactoryRegistry = new Registry<ISmartTreeActionFactory<IFolderItem>>();

  public RepositoryManagerNewNodeWizardChoiceFactoryRegistry getNewNodeWizardChoiceFactoryRegistry()
  {
    return newNodeWizardChoiceFactoryRegistry;
  }

  public RepositoryManagerSaveProcessorRegistry getSaveProcessorRegistry()
  {
    return saveProcessorRegistry;
  }

  public Registry<ISmartTreeActionFactory<IFolderItem>> getItemActionFactoryRegistry()
  {
    return itemActionFactoryRegistry;
  }
}
