package de.gallanix.cadenza.pro.view.navigator.extension;

import de.gallanix.cadenza.pro.navigator.INavigatorAction;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;

/**
 * Offers an action for the selected navigator nodes, e.g. in their context menu.
 */
public interface INavigatorNodeActionFactory
{
  /** @return the action, or null when it does not apply to the nodes */
  INavigatorAction createAction(INavigationNode[] selectedNodes);
}
