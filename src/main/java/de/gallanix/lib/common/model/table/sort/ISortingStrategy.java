package de.gallanix.lib.common.model.table.sort;

/**
 * Compares the values of a table column for sorting.
 */
public interface ISortingStrategy
{
  /** @return whether this strategy can compare the two values of a column of the class */
  boolean canCompare(Class<?> columnClass, Object object1, Object object2);

  /** @return a negative number, 0 or a positive number as the first value sorts before, with or after the second */
  int compare(Class<?> columnClass, Object object1, Object object2);
}
