package de.gallanix.lfu.navigator.view;

import de.gallanix.cadenza.pro.navigator.selection.INavigatorSelectionModel;

import net.gallanix.commons.swing.action.SmartAction;

/**
 * The whole view of a navigator: tree and search results, the nodes selected in it, and the action
 * that starts the default service (e.g. showing) of the selected nodes.
 */
public interface NavigatorMainView {

  public NavigationSearchResultView getNavigationSearchResultView();

  public INavigatorSelectionModel getNavigationSelectionModel();

  public SmartAction getStartDefaultServiceAction();
}
