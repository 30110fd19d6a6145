package de.gallanix.cadenza.core.repository.repositories;

/**
 * The repositories by name.
 */
public interface ICadenzaRepositoryMap
{
  String ROOT_REPOSITORY_NAME = "root"; //$NON-NLS-1$

  IRepositoryDescriptor getRootRepository();

  /** The repository of the name, or null. */
  IRepositoryDescriptor getRepository(String name);
}
