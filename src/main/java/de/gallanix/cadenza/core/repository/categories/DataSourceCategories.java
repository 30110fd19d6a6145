/*
 * Holds an ordered copy of the data source categories, whose first entry serves as the default and
 * whose names are looked up by a linear scan.
 */
package de.gallanix.cadenza.core.repository.categories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

/**
 * A fixed list of categories; the first is the default.
 */
public class DataSourceCategories implements IDataSourceCategories
{
  private final List<DataSourceCategory> categories;

  public DataSourceCategories(final List<DataSourceCategory> categories)
  {
    // Rejecting an empty list here ensures getDefaultCategory always has an element; a null list
    // throws NullPointerException at isEmpty.
    Ensure.ensureArgumentTrue("At least one data source category is needed", !categories.isEmpty()); //$NON-NLS-1$
    this.categories = new ArrayList<DataSourceCategory>(categories);
  }

  public DataSourceCategory getDefaultCategory()
  {
    return categories.get(0);
  }

  public DataSourceCategory getCategory(final String name)
  {
    for (final DataSourceCategory category : categories)
    {
      // If names repeat, the first match wins; no match throws rather than returning null.
      if (category.getName().equals(name))
      {
        return category;
      }
    }
    throw new IllegalArgumentException("Unknown data source category: " + name); //$NON-NLS-1$
  }

  public List<DataSourceCategory> getCategories()
  {
    // The view is read-only, so callers cannot change the order or the default.
    return Collections.unmodifiableList(categories);
  }
}
