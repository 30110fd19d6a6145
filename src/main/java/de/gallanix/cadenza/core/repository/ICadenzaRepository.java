package de.gallanix.cadenza.core.repository;

/**
 * A repository with the tree shown in the navigator and the one shown in the theme navigator.
 */
public interface ICadenzaRepository
{
  String getName();

  IRepositoryTreeDescription getRepositoryTree();

  void setRepositoryTree(IRepositoryTreeDescription tree);

  IRepositoryTreeDescription getThemeNavigatorTree();

  void setThemeNavigatorTree(IRepositoryTreeDescription tree);
}
