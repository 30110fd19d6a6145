package de.gallanix.cadenza.core.repository.management;

import de.gallanix.cadenza.core.repository.itemdata.IRepositoryItemData;

import java.io.IOException;
import java.net.URL;

/**
 * Changes the stored repository trees and the files of the repositories.
 */
public interface ICadenzaRepositoryPersistence
{
  /** Adds an item to the repository tree of the root repository, in the folder of the path. */
  void saveToRepositoryTree(
      String[] path,
      String type,
      String repositoryName,
      String itemName,
      String printName,
      IRepositoryItemData data) throws IOException;

  /** Adds an item without item data to the repository tree of the root repository. */
  void saveToRepositoryTree(String[] path, String type, String repositoryName, String itemName, String printName)
      throws IOException;

  /** The URL of the file of the path within the repository. */
  URL getFileUrl(String repositoryName, String[] path);

  /** Writes the content to the file of the path within the repository. */
  void saveToRepository(String repositoryName, byte[] content, String[] path) throws IOException;
}
