package de.gallanix.cadenza.core.repository.categories;

/**
 * A category of data sources; items of a category show its name.
 */
public interface IDataSourceCategory
{
  /** The category of things that belong to no category. */
  DataSourceCategory NONE = new DataSourceCategory(""); //$NON-NLS-1$

  String getName();

  /** The item name marked with the category, so names of different categories stay apart. */
  String getDecoratedItemName(String itemName);
}
