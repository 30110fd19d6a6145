/*
 * Wraps the root folder of a repository tree; the root is set once, and the whole tree is reached
 * by descending from it.
 */
package de.gallanix.cadenza.core.repository;

import net.gallanix.commons.core.util.Ensure;

/**
 * A repository tree given by its root folder.
 */
public class RepositoryTreeDescription implements IRepositoryTreeDescription
{
  private final IRepositoryFolderDescription rootFolder;

  public RepositoryTreeDescription(final IRepositoryFolderDescription rootFolder)
  {
    Ensure.ensureArgumentNotNull(rootFolder);
    this.rootFolder = rootFolder;
  }

  public IRepositoryFolderDescription getRootFolder()
  {
    return rootFolder;
  }
}
