package de.gallanix.cadenza.repositorymanager.newnode;

import de.gallanix.cadenza.core.repository.IRepositoryFolderDescription;
import de.gallanix.cadenza.core.repository.itemdata.IRepositoryItemData;

/**
 * Where a new node of the repository tree is created and what the tree already holds.
 */
public interface IRepositoryManagerNewNodeConfiguration
{
  /** @return the folder the new node is added to */
  IRepositoryFolderDescription getParentFolder();

  /** @return the names of the data sources of the default category */
  String[] getDefaultCategoryDataSourceNames();

  /** @return the data of the items of the type already in the tree, empty when there are none */
  IRepositoryItemData[] getExistingRepositoryItemData(String itemType);
}
