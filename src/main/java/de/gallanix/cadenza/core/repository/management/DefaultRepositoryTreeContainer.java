/*
 * Edits a repository's own tree: getting and setting pass straight through to the repository, and
 * the tree is stored in the fixed file named by FILE_NAME.
 */
package de.gallanix.cadenza.core.repository.management;

import de.gallanix.cadenza.core.repository.ICadenzaRepository;
import de.gallanix.cadenza.core.repository.IRepositoryTreeDescription;

/**
 * The repository tree of a repository, stored in {@value #FILE_NAME}.
 */
public class DefaultRepositoryTreeContainer implements IRepositoryTreeContainer
{
  /**
   * Returned by getRepositoryTreeFileName, so readers and writers of the tree all use this one
   * name.
   */
  public static final String FILE_NAME = "repositoryTree.xml"; //$NON-NLS-1$

  public IRepositoryTreeDescription getRepositoryTree(final ICadenzaRepository repository)
  {
    return repository.getRepositoryTree();
  }

  public void setRepositoryTree(final ICadenzaRepository repository, final IRepositoryTreeDescription repositoryTree)
  {
    repository.setRepositoryTree(repositoryTree);
  }

  public String getRepositoryTreeFileName()
  {
    return FILE_NAME;
  }
}
