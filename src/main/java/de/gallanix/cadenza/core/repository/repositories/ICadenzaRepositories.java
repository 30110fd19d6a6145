package de.gallanix.cadenza.core.repository.repositories;

import de.gallanix.cadenza.core.businessobject.ICadenzaObjectTypeList;
import de.gallanix.cadenza.core.repository.categories.IDataSourceCategories;
import de.gallanix.cadenza.core.repository.datasource.ICadenzaDataSources;

/**
 * What the repositories hold besides their items: the repositories themselves, the data source
 * categories, the data sources and the business object types.
 */
public interface ICadenzaRepositories
{
  ICadenzaRepositoryMap getRepositoryMap();

  IDataSourceCategories getDataSourceCategories();

  ICadenzaDataSources getDataSources();

  ICadenzaObjectTypeList getCadenzaObjectTypes();
}
