package de.gallanix.lfu.navigator.view;

import javax.swing.JComponent;

/**
 * The tree of a navigator, with filter fields above it.
 */
public interface NavigatorTreeView {

  /** hides the filter fields, showing the tree alone */
  public void hideFilters();

  public JComponent getContent();
}
