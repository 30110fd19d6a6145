package de.gallanix.lfu.navigator.view;

/**
 * The part of a navigator that shows the tree or, while searching, the search results.
 */
public interface NavigationSearchResultView {

  public NavigatorTreeView getNavigatorTreeView();
}
