package de.gallanix.lib.common.model.tree;

import javax.swing.tree.MutableTreeNode;

/**
 * Tree node that decides the order of its children.
 */
public interface ComparatorTreeNode
{
  /** @return a negative number, 0 or a positive number as node1 comes before, with or after node2 */
  int compareChildren(MutableTreeNode node1, MutableTreeNode node2);
}
