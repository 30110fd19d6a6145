package de.gallanix.cadenza.core.repository.repositories;

/**
 * A repository of the repository map: its name and where it is.
 */
public interface IRepositoryMapEntry
{
  String getName();

  IRepositoryDescriptor getDescriptor();
}
