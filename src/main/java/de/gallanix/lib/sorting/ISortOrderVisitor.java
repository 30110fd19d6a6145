package de.gallanix.lib.sorting;

/**
 * Visitor of the sort orders.
 */
public interface ISortOrderVisitor
{
  void visitAscending(SortOrder sortOrder);

  void visitDescending(SortOrder sortOrder);
}
