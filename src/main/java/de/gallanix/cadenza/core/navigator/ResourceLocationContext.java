/*
 * Bundles the repository model and the environment property provider that a resource location
 * needs to build a file URL. Both are set once in the constructor and returned unchanged by the
 * getters. Neither is checked for null here.
 */
package de.gallanix.cadenza.core.navigator;

import de.gallanix.cadenza.core.environment.EnvironmentPropertyProvider;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;

/**
 * What a resource location needs to find a file.
 */
public class ResourceLocationContext
{
  private final ICadenzaRepositoryModel repositoryModel;
  private final EnvironmentPropertyProvider propertyProvider;

  public ResourceLocationContext(final ICadenzaRepositoryModel repositoryModel, final EnvironmentPropertyProvider propertyProvider)
  {
    this.repositoryModel = repositoryModel;
    this.propertyProvider = propertyProvider;
  }

  public ICadenzaRepositoryModel getRepositoryModel()
  {
    return repositoryModel;
  }

  public EnvironmentPropertyProvider getPropertyProvider()
  {
    return propertyProvider;
  }
}
