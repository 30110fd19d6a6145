package de.gallanix.cadenza.core.repository.datasource;

import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;

import java.util.SortedSet;

/**
 * Data sources by name; {@link #getDataSources(DataSourceCategory)} gives those of one category.
 */
public interface ICadenzaDataSources
{
  ICadenzaDataSources getDataSources(DataSourceCategory category);

  /** The data sources of the category of the name. */
  ICadenzaDataSources getDataSources(String categoryName);

  /** The data source of the name, or null. */
  IDataSourceDescription getDataSource(String name);

  /** The data source of the name; fails if there is none. */
  IDataSourceDescription getRequiredDataSource(String name);

  boolean isDataSourceAvailable(String name);

  SortedSet<String> getDataSourceNames();
}
