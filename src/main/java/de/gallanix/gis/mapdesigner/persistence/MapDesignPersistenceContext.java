/*
 * Holds the persistence context: the three providers given to the constructor are kept in final
 * fields and returned unchanged by the matching getters.
 */
package de.gallanix.gis.mapdesigner.persistence;

import de.gallanix.gis.gisterm.repository.ICentralRootRepositoryUrlProvider;
import de.gallanix.gis.gisterm.print.template.IMapPrintTemplatesProvider;

public class MapDesignPersistenceContext implements IMapDesignPersistenceContext {

  private final IMapDesignPersisterProvider persisterProvider;
  private final IMapPrintTemplatesProvider mapPrintTemplatesProvider;
  private final ICentralRootRepositoryUrlProvider repositoryUrlProvider;

  /**
   * No argument is checked, so a null provider is stored and later returned as null.
   */
  public MapDesignPersistenceContext(
      IMapDesignPersisterProvider persisterProvider,
      IMapPrintTemplatesProvider mapPrintTemplatesProvider,
      ICentralRootRepositoryUrlProvider repositoryUrlProvider) {
    this.persisterProvider = persisterProvider;
    this.mapPrintTemplatesProvider = mapPrintTemplatesProvider;
    this.repositoryUrlProvider = repositoryUrlProvider;
  }

  @Override
  public IMapPrintTemplatesProvider getMapPrintTemplatesProvider() {
    return mapPrintTemplatesProvider;
  }

  @Override
  public IMapDesignPersisterProvider getPersisterProvider() {
    return persisterProvider;
  }

  @Override
  public ICentralRootRepositoryUrlProvider getRepositoryUrlProvider() {
    return repositoryUrlProvider;
  }

}
