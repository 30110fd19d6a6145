package de.gallanix.cadenza.core.navigator;

import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree of node data; a node is found by the path of the id names from the root.
 */
public interface IBasicRawNavigatorTree
{
  /** The category of the data sources the nodes of the tree refer to. */
  DataSourceCategory getDataSourceCategory();

  /** Adds a node below the node of the path; missing folders of the path are created. */
  void addNode(String[] path, IItemNodeData nodeData);

  /** Inserts a node below the node of the path at the index. */
  void insertNode(String[] path, IItemNodeData nodeData, int index);

  /** Removes the node of the path. */
  void removeNode(String[] path);

  /** The node of the path; created with its missing folders if create is set, else null if absent. */
  DefaultMutableTreeNode getNode(String[] path, boolean create);
}
