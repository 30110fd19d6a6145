package de.gallanix.cadenza.pro.navigator;

import javax.swing.JComponent;

/**
 * A further tab of a navigator, shown beside the tab of its trees.
 */
public interface INavigatorTab
{
  String getTitle();

  JComponent getComponent();
}
