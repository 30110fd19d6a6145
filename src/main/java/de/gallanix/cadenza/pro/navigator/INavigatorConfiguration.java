package de.gallanix.cadenza.pro.navigator;

import de.gallanix.cadenza.navigator.module.NavigatorNodeInfoFactoryRegistry;
import de.gallanix.lfu.navigator.extension.INavigatorNodeActionProvider;

/**
 * How a navigator behaves: selection, context menu, double click, further tabs, node actions and
 * node information.
 */
public interface INavigatorConfiguration
{
  /** @return whether this is the main navigator of the session (rather than one of a dialog) */
  boolean isDefaultNavigator();

  /** @return a selection mode of {@link javax.swing.tree.TreeSelectionModel} */
  int getTreeSelectionMode();

  boolean isPopupMenuEnabled();

  /** @return whether a double click runs the default action of the node */
  boolean isDoubleClickActionEnabled();

  INavigatorTab[] getAdditionalTabs();

  /** @return the provider of the context menu actions */
  INavigatorNodeActionProvider getNodeActionProvider();

  /** @return the factories of the information (tool tips) of the nodes */
  NavigatorNodeInfoFactoryRegistry getNodeInfoFactoryRegistry();
}
