package de.gallanix.cadenza.pro.navigator.selection;

import de.gallanix.cadenza.pro.navigator.node.INavigationNode;

/**
 * The nodes selected in a navigator.
 */
public interface INavigatorSelectionModel
{
  /** @return the selected nodes, empty when none is selected */
  INavigationNode[] getSelectedNodes();

  void addNavigatorSelectionListener(INavigatorSelectionListener listener);

  void removeNavigatorSelectionListener(INavigatorSelectionListener listener);
}
