package de.gallanix.lib.category;

/**
 * Makes a name distinct for its category (e.g. the data source it comes from).
 */
public interface INameCategorizer
{
  /** @return the name as it is known within this category */
  String getCategorizedName(String baseName);
}
