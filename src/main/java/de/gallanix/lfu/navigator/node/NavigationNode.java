package de.gallanix.lfu.navigator.node;

import de.gallanix.cadenza.core.navigator.INodeId;
import de.gallanix.cadenza.pro.navigator.INavigatorAction;
import de.gallanix.cadenza.pro.navigator.INavigatorNodeActionData;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A node of the navigator tree with an id, a description shown as its text (the user object) and
 * an icon. Nodes offer no action data and no default action unless a subclass does.
 */
public abstract class NavigationNode extends DefaultMutableTreeNode implements INavigationNode {

  private static final long serialVersionUID = 1L;

  private final INodeId nodeId;

  private Icon defaultIcon;

  private boolean emptyFolderVisible;

  protected NavigationNode(INodeId nodeId, String description, Icon icon) {
    super(description);
    this.nodeId = nodeId;
    this.defaultIcon = icon;
  }

  @Override
  public INodeId getNodeID() {
    return nodeId;
  }

  @Override
  public INavigatorNodeActionData getActionData() {
    return null;
  }

  @Override
  public INavigatorAction getDefaultAction() {
    return null;
  }

  public Icon getDefaultIcon() {
    return defaultIcon;
  }

  public void setDefaultIcon(Icon defaultIcon) {
    this.defaultIcon = defaultIcon;
  }

  /**
   * @return whether the node is shown as a folder even when it holds no children
   */
  public boolean isEmptyFolderVisible() {
    return emptyFolderVisible;
  }

  public void setEmptyFolderVisible(boolean emptyFolderVisible) {
    this.emptyFolderVisible = emptyFolderVisible;
  }

  /**
   * @return the root of the tree this node belongs to
   */
  public TreeNode getNavigationRootNode() {
    return getRoot();
  }
}
