/*
 * Keeps a copied list of data source descriptions and answers lookups by scanning it. Filtering by
 * category builds a new instance over the matching entries, lookups by name return the first
 * match, and the name set is sorted. Duplicate names are kept, so only the first of them can be
 * found by name.
 */
package de.gallanix.cadenza.core.repository.datasource;

import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A list of data sources; looked up by name within the list.
 */
public class CadenzaDataSources implements ICadenzaDataSources
{
  private final List<IDataSourceDescription> dataSources;

  public CadenzaDataSources(final Collection<? extends IDataSourceDescription> dataSources)
  {
    this.dataSources = new ArrayList<IDataSourceDescription>(dataSources);
  }

  public ICadenzaDataSources getDataSources(final DataSourceCategory category)
  {
    return getDataSources(category.getName());
  }

  public ICadenzaDataSources getDataSources(final String categoryName)
  {
    final List<IDataSourceDescription> result = new ArrayList<IDataSourceDescription>();
    for (final IDataSourceDescription dataSource : dataSources)
    {
      // Compares with the category name stored in each source's id; the argument must not be null,
      // while a null stored name never matches.
      if (categoryName.equals(dataSource.getId().getCategoryName()))
      {
        result.add(dataSource);
      }
    }
    return new CadenzaDataSources(result);
  }

  public IDataSourceDescription getDataSource(final String name)
  {
    for (final IDataSourceDescription dataSource : dataSources)
    {
      // A source reached here with a null name makes equals throw NullPointerException.
      if (dataSource.getName().equals(name))
      {
        return dataSource;
      }
    }
    // Null means absent; getRequiredDataSource and isDataSourceAvailable build on this.
    return null;
  }

  public IDataSourceDescription getRequiredDataSource(final String name)
  {
    final IDataSourceDescription dataSource = getDataSource(name);
    if (dataSource == null)
    {
      throw new IllegalArgumentException("Unknown data source: " + name); //$NON-NLS-1$
    }
    return dataSource;
  }

  public boolean isDataSourceAvailable(final String name)
  {
    return getDataSource(name) != null;
  }

  public SortedSet<String> getDataSourceNames()
  {
    // The TreeSet sorts names in natural String order and merges duplicates, so its size can be
    // smaller than the list.
    final SortedSet<String> names = new TreeSet<String>();
    for (final IDataSourceDescription dataSource : dataSources)
    {
      names.add(dataSource.getName());
    }
    return names;
  }
}
