package de.gallanix.cadenza.core.repository.repositories;

/**
 * The repositories by name.
 */
public interface ICadenzaRepositoryMap
{
  String ROOT_REPOSITORY_NAME = "root"; //$NON-NLS-1$

  IRepositoryMapEntry getRootRepository();

  /** The repository of the name, or null. */
  IRepositoryMapEntry getRepository(String name);
}
