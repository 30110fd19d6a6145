package de.gallanix.lfu.navigator.extension;

import de.gallanix.cadenza.pro.navigator.INavigatorAction;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;

import java.util.List;

/**
 * Supplies the actions of the context menu for the nodes selected in a navigator.
 */
public interface INavigatorNodeActionProvider {

  /**
   * @return the actions offered for the nodes, in menu order
   */
  public List<INavigatorAction> createActions(INavigationNode[] selectedNodes);
}
