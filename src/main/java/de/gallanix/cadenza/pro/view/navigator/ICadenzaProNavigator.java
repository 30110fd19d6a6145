package de.gallanix.cadenza.pro.view.navigator;

import javax.swing.JComponent;

import de.gallanix.lfu.navigator.view.NavigatorMainView;

/**
 * A navigator over the navigator trees of a session.
 */
public interface ICadenzaProNavigator
{
  NavigatorMainView getNavigatorMainView();

  /** @return the whole navigator: its trees, further tabs and access panel */
  JComponent getComponent();
}
