package de.gallanix.cadenza.core.repository.management;

import de.gallanix.cadenza.core.repository.ICadenzaRepository;
import de.gallanix.cadenza.core.repository.IRepositoryTreeDescription;

/**
 * Chooses which tree of a repository is edited and the file it is stored in.
 */
public interface IRepositoryTreeContainer
{
  IRepositoryTreeDescription getRepositoryTree(ICadenzaRepository repository);

  void setRepositoryTree(ICadenzaRepository repository, IRepositoryTreeDescription repositoryTree);

  String getRepositoryTreeFileName();
}
