/*
 * Holds a repository's name, its navigator tree and an optional separate theme navigator tree.
 * Both trees are read and replaced under the object's lock, so the theme getter sees one
 * consistent pair.
 */
package de.gallanix.cadenza.core.repository;

import net.gallanix.commons.core.util.Ensure;

/**
 * A repository held in memory; the theme navigator tree is the repository tree unless set.
 */
public class CadenzaRepository implements ICadenzaRepository
{
  private final String name;
  private IRepositoryTreeDescription repositoryTree;
  private IRepositoryTreeDescription themeNavigatorTree;

  public CadenzaRepository(final String name, final IRepositoryTreeDescription repositoryTree)
  {
    // The repository tree is checked here and in its setter, whereas the theme tree may be set to
    // null.
    Ensure.ensureArgumentNotNull(repositoryTree);
    this.name = name;
    this.repositoryTree = repositoryTree;
  }

  public String getName()
  {
    return name;
  }

  public synchronized IRepositoryTreeDescription getRepositoryTree()
  {
    return repositoryTree;
  }

  public synchronized void setRepositoryTree(final IRepositoryTreeDescription tree)
  {
    Ensure.ensureArgumentNotNull(tree);
    this.repositoryTree = tree;
  }

  public synchronized IRepositoryTreeDescription getThemeNavigatorTree()
  {
    // While no theme tree is set, or after it is set back to null, the theme navigator shows the
    // repository tree and so follows any replacement of it.
    return themeNavigatorTree == null ? repositoryTree : themeNavigatorTree;
  }

  public synchronized void setThemeNavigatorTree(final IRepositoryTreeDescription tree)
  {
    this.themeNavigatorTree = tree;
  }
}
