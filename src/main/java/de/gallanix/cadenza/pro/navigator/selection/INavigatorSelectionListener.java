package de.gallanix.cadenza.pro.navigator.selection;

import de.gallanix.cadenza.pro.navigator.node.INavigationNode;

/**
 * Told when the selected navigator nodes change.
 */
public interface INavigatorSelectionListener
{
  void selectionChanged(INavigationNode[] selectedNodes);
}
