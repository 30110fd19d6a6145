/*
 * Identifies a data source by name and category name, either of which may be null. Equality and
 * hashing treat two nulls as equal, so an id with null parts still works as a map key.
 */
package de.gallanix.cadenza.core.repository.datasource;

import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;

/**
 * Identifies a data source by its name and the name of its category.
 */
public class DataSourceId
{
  private final String name;
  private final String categoryName;

  public DataSourceId(final String name, final String categoryName)
  {
    this.name = name;
    this.categoryName = categoryName;
  }

  public DataSourceId(final String name, final DataSourceCategory category)
  {
    // The category overload stores only the category's name.
    this(name, category.getName());
  }

  public String getName()
  {
    return name;
  }

  public String getCategoryName()
  {
    return categoryName;
  }

  @Override
  public boolean equals(final Object object)
  {
    if (!(object instanceof DataSourceId))
    {
      return false;
    }
    final DataSourceId other = (DataSourceId) object;
    return equal(name, other.name) && equal(categoryName, other.categoryName);
  }

  private static boolean equal(final String a, final String b)
  {
    // Null equals only null; otherwise String.equals decides.
    return a == null ? b == null : a.equals(b);
  }

  @Override
  public int hashCode()
  {
    // Null parts count as 0, so an id with both parts null hashes to 0.
    return (name == null ? 0 : name.hashCode()) * 31 + (categoryName == null ? 0 : categoryName.hashCode());
  }

  @Override
  public String toString()
  {
    // Nulls print as "null", for example "sales [null]".
    return name + " [" + categoryName + "]"; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
