package net.gallanix.commons.swing.tree;

import net.gallanix.commons.swing.action.GroupedMenuItem;

/**
 * Creates the context menu entry of a tree for the path of the clicked node.
 */
public interface ISmartTreeActionFactory<T>
{
  /** @param path the nodes from the root to the clicked one; @return the entry, or null for none */
  GroupedMenuItem createMenuItem(T[] path);
}
