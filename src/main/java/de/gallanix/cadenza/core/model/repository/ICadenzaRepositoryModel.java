package de.gallanix.cadenza.core.model.repository;

import de.gallanix.cadenza.api.template.IRepositoryObjectType;
import de.gallanix.cadenza.core.model.IUrlCreator;
import de.gallanix.cadenza.core.repository.ICadenzaRepository;
import de.gallanix.cadenza.core.repository.datasource.DataSourceId;
import de.gallanix.cadenza.core.repository.datasource.IDataSourceDescription;
import de.gallanix.cadenza.core.repository.management.ICadenzaRepositoryManagement;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositories;
import de.gallanix.cadenza.core.usermanagement.IObjectPermissionRetriever;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;

import java.net.URL;

/**
 * The repositories as the logged in user sees them.
 */
public interface ICadenzaRepositoryModel extends IUrlCreator
{
  ICadenzaRepositories getRepository();

  /** The repository of the name with its trees, or null. */
  ICadenzaRepository getCadenzaRepository(String repositoryName);

  ICadenzaRepositoryManagement getRepositoryManagement();

  IObjectPermissionRetriever getObjectPermissionRetriever();

  /** The URL of the file of the object type that the key names. */
  URL createUrl(IRepositoryObjectType objectType, IRepositoryItemKey itemKey);

  /** The URL of a file in the central root repository. */
  URL createUrlInRootRepository(String fileName);

  boolean isDataSourceAvailable(DataSourceId dataSourceId);

  /** The data source of the id; fails if there is none. */
  IDataSourceDescription getRequiredDataSource(DataSourceId dataSourceId);
}
