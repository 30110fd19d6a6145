package de.gallanix.cadenza.core.repository.repositories;

import de.gallanix.cadenza.core.environment.IEnvironment;
import de.gallanix.cadenza.core.repository.RepositoryLocation;

import java.net.URL;

/**
 * Tells where a repository is.
 */
public interface IRepositoryDescriptor
{
  String getName();

  /** The URL of the repository directory at the location, relative to the code base. */
  URL getRepositoryUrl(IEnvironment environment, RepositoryLocation location);
}
