/*
 * Describes the settings that decide whether and how rows are sorted: an on/off flag, the
 * attribute to sort by and the order. Implementations are cloneable and serializable, and getClone
 * returns a typed copy.
 */
package de.gallanix.gis.gisterm.sorting;

import de.gallanix.lib.basics.IPublicCloneable;
import de.gallanix.lib.sorting.SortOrder;

import java.io.Serializable;

public interface ISortingProperties extends IPublicCloneable, Cloneable, Serializable {
  
  boolean isSorting();
  void setSorting(boolean isSorting);

  String getSortingAttributeName();
  void setSortingAttributeName(String attributeName);

  SortOrder getSortOrder();
  void setSortOrder(SortOrder sortOrder);
  
  ISortingProperties getClone();
}
