package de.gallanix.gis.mapdesigner.persistence;

/**
 * Hands out the persister for named files and the persister for the default design.
 */
public interface IMapDesignPersisterProvider {

  public IMapDesignPersister getFilePersister();

  public IDefaultMapDesignPersister getDefaultDesignPersister();

  /**
   * Persister for designs stored under a file name in the repository's map design folder.
   */
  public IMapDesignPersister getRepositoryPersister();

}
