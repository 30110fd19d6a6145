/*
 * A plain mutable holder for the three sorting settings, starting unsorted, ascending and with no
 * attribute name. Copies come from Object.clone, which copies the fields shallowly. Equality
 * compares all three fields, while the hash uses only the attribute name.
 */
package de.gallanix.gis.gisterm.sorting;

import de.gallanix.lib.sorting.SortOrder;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.ObjectUtilities;

public class SortingProperties implements ISortingProperties {

  private boolean isSorting = false;
  private String sortingAttributeName;
  private SortOrder sortOrder = SortOrder.ASCENDING;

  @Override
  public Object clone() {
    try {
      // super.clone succeeds because the class is Cloneable through ISortingProperties, so the
      // catch is not expected to run.
      return super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new UnreachableCodeReachedException(e);
    }
  }

  @Override
  public ISortingProperties getClone() {
    return (ISortingProperties) clone();
  }

  @Override
  public int hashCode() {
    // Hashing only the attribute name stays consistent with equals, since equal instances always
    // share that name; instances that differ only in flag or order land in the same bucket.
    return ObjectUtilities.getHashCode(sortingAttributeName);
  }

  @Override
  public boolean equals(Object obj) {
    // instanceof also accepts subclasses, and a null argument fails the test and returns false.
    if (!(obj instanceof SortingProperties)) {
      return false;
    }
    SortingProperties other = (SortingProperties) obj;
    return (isSorting == other.isSorting) && (sortOrder == other.sortOrder)
        && ObjectUtilities.equals(sortingAttributeName, other.sortingAttributeName);
  }

  public boolean isSorting() {
    return isSorting;
  }

  public void setSorting(boolean isSorting) {
    this.isSorting = isSorting;
  }

  public String getSortingAttributeName() {
    return sortingAttributeName;
  }

  public void setSortingAttributeName(String sortingAttributeName) {
    this.sortingAttributeName = sortingAttributeName;
  }

  public SortOrder getSortOrder() {
    return sortOrder;
  }

  public void setSortOrder(SortOrder sortOrder) {
    this.sortOrder = sortOrder;
  }
}
