package de.gallanix.cadenza.core.repository.categories;

import java.util.List;

/**
 * The data source categories of the repository and the default one.
 */
public interface IDataSourceCategories
{
  DataSourceCategory getDefaultCategory();

  /** The category of the name; fails if there is none. */
  DataSourceCategory getCategory(String name);

  List<DataSourceCategory> getCategories();
}
