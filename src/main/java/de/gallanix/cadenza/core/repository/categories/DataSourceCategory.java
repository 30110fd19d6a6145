/*
 * A category of data sources identified by its name; equality and hashing use the name alone.
 */
package de.gallanix.cadenza.core.repository.categories;

import net.gallanix.commons.core.util.Ensure;

/**
 * A named category of data sources.
 */
public class DataSourceCategory implements IDataSourceCategory
{
  private final String name;

  public DataSourceCategory(final String name)
  {
    Ensure.ensureArgumentNotNull(name);
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public String getDecoratedItemName(final String itemName)
  {
    // Item "rivers" in category "test" becomes "rivers [test]", while a category with the empty
    // name, such as IDataSourceCategory.NONE, returns "rivers" unchanged.
    return name.length() == 0 ? itemName : itemName + " [" + name + "]"; //$NON-NLS-1$ //$NON-NLS-2$
  }

  @Override
  public boolean equals(final Object object)
  {
    return object instanceof DataSourceCategory && ((DataSourceCategory) object).name.equals(name);
  }

  @Override
  public int hashCode()
  {
    return name.hashCode();
  }

  @Override
  public String toString()
  {
    return name;
  }
}
