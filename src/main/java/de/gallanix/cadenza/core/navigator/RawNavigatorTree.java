/*
 * Keeps a navigator tree of node data in a Swing DefaultTreeModel with a folder root. Nodes are
 * addressed by arrays of id names from the root. getNode walks that path and can create missing
 * folders, and addNode, insertNode and removeNode all go through it. Changes go through the model,
 * so its listeners are notified, and every public mutator and getNode is synchronized on the same
 * instance.
 */
package de.gallanix.cadenza.core.navigator;

import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.repositories.NavigatorTreeType;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import net.gallanix.commons.core.util.Ensure;

/**
 * A raw navigator tree kept in a {@link DefaultTreeModel}; changes notify its listeners.
 */
public class RawNavigatorTree implements IRawNavigatorTree
{
  /**
   * The type given to the root and to every folder that getNode creates.
   */
  private static final String FOLDER_TYPE = "folder"; //$NON-NLS-1$

  private final NavigatorTreeType treeType;
  private final DataSourceCategory category;
  private final DefaultTreeModel treeModel;

  public RawNavigatorTree(final NavigatorTreeType treeType, final DataSourceCategory category)
  {
    Ensure.ensureArgumentNotNull(treeType);
    Ensure.ensureArgumentNotNull(category);
    this.treeType = treeType;
    this.category = category;
    // The root has an empty id name and no print name or repository reference; it is never itself
    // a path segment.
    this.treeModel = new DefaultTreeModel(new DefaultMutableTreeNode(
        new DefaultNodeData(FOLDER_TYPE, new NodeId(""), null, null, null))); //$NON-NLS-1$
  }

  public NavigatorTreeType getTreeType()
  {
    return treeType;
  }

  public DataSourceCategory getDataSourceCategory()
  {
    return category;
  }

  public TreeModel getTreeModel()
  {
    return treeModel;
  }

  public synchronized void addNode(final String[] path, final IItemNodeData nodeData)
  {
    final DefaultMutableTreeNode parent = getNode(path, true);
    // Appends after the existing children; no check for an existing sibling with the same id, so
    // duplicates are possible, and later lookups find only the first.
    treeModel.insertNodeInto(new DefaultMutableTreeNode(nodeData), parent, parent.getChildCount());
  }

  public synchronized void insertNode(final String[] path, final IItemNodeData nodeData, final int index)
  {
    // Missing folders are still created, but the index must lie between 0 and the child count, or
    // the Swing node insertion throws.
    treeModel.insertNodeInto(new DefaultMutableTreeNode(nodeData), getNode(path, true), index);
  }

  public synchronized void removeNode(final String[] path)
  {
    final DefaultMutableTreeNode node = getNode(path, false);
    // An empty path gives the root, which has no parent, so the root is never removed; a path not
    // found is ignored and folders are not created.
    if (node != null && node.getParent() != null)
    {
      treeModel.removeNodeFromParent(node);
    }
  }

  public synchronized DefaultMutableTreeNode getNode(final String[] path, final boolean create)
  {
    // An empty path returns the root unchanged.
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeModel.getRoot();
    for (final String name : path)
    {
      DefaultMutableTreeNode child = findChild(node, name);
      if (child == null)
      {
        if (!create)
        {
          // Stops at the first missing segment, and no partial folders are created in read mode.
          return null;
        }
        // Folders get the segment as both id and print name; for example, {"a","b"} on an empty
        // tree creates folder a under the root and b under a, and returns b.
        child = new DefaultMutableTreeNode(new DefaultNodeData(FOLDER_TYPE, new NodeId(name), null, name, null));
        treeModel.insertNodeInto(child, node, node.getChildCount());
      }
      node = child;
    }
    return node;
  }

  private static DefaultMutableTreeNode findChild(final DefaultMutableTreeNode parent, final String name)
  {
    for (int i = 0; i < parent.getChildCount(); i++)
    {
      final DefaultMutableTreeNode child = (DefaultMutableTreeNode) parent.getChildAt(i);
      final Object data = child.getUserObject();
      // Children whose user object is not IItemNodeData are skipped; among matches, the first in
      // child order wins.
      if (data instanceof IItemNodeData && name.equals(((IItemNodeData) data).getId().getIdName()))
      {
        return child;
      }
    }
    return null;
  }
}
