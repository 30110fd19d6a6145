package de.gallanix.cadenza.pro.navigator.node;

import de.gallanix.cadenza.core.navigator.INodeId;
import de.gallanix.cadenza.pro.navigator.INavigatorAction;
import de.gallanix.cadenza.pro.navigator.INavigatorNodeActionData;

import javax.swing.tree.TreeNode;

/**
 * A node of the navigator tree.
 */
public interface INavigationNode extends TreeNode
{
  INodeId getNodeID();

  /** @return the data that actions work on, or null */
  INavigatorNodeActionData getActionData();

  /** @return the action run on double click, or null */
  INavigatorAction getDefaultAction();
}
