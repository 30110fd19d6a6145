package de.gallanix.cadenza.core.repository.walk;

import de.gallanix.cadenza.core.repository.IRepositoryFolderDescription;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;

/**
 * Told each folder and item while a repository tree is walked.
 */
public interface IRepositoryNodeHandler
{
  /**
   * @param fullPath the path of the item's folder in the navigator
   * @param pathInRepository the path of the item's folder in its repository tree
   */
  void handleRepositoryNode(String repositoryName, String[] fullPath, String[] pathInRepository,
      IRepositoryItemDescription itemDesc) throws Exception;

  void handleRepositoryNode(String repositoryName, String[] fullPath, String[] pathInRepository,
      IRepositoryFolderDescription folderDesc) throws Exception;
}
