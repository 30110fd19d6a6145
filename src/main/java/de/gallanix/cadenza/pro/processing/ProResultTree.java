package de.gallanix.cadenza.pro.processing;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The tree of a table result and the processings offered for it; the nodes of processings hold
 * an {@link IProProcessing}.
 */
public class ProResultTree
{
  private final DefaultTreeModel treeModel = new DefaultTreeModel(new DefaultMutableTreeNode());
  private boolean rootVisible = true;

  public DefaultTreeModel getTreeModel()
  {
    return treeModel;
  }

  /** Shows the nodes below the root, and the root itself if it is visible. */
  public void setRoot(DefaultMutableTreeNode root, boolean rootVisible)
  {
    this.rootVisible = rootVisible;
    treeModel.setRoot(root);
  }

  public boolean isRootVisible()
  {
    return rootVisible;
  }

  /** Called once the Swing tree showing this tree exists: shows all its nodes expanded. */
  public void jTreeCompleted(JTree tree)
  {
    tree.setRootVisible(rootVisible);
    tree.setShowsRootHandles(!rootVisible);
    for (int row = 0; row < tree.getRowCount(); row++)
    {
      tree.expandRow(row);
    }
  }
}
