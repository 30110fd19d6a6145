package de.gallanix.cadenza.pro.view.tabbedpane;

import java.awt.Component;

/**
 * A pane of tabs whose contents are of one type.
 */
public interface ITabbedPane<T extends Component>
{
  int getTabCount();

  T getTabContent(int index);

  String getTabTitle(int index);

  void removeTab(int index);

  /** @return the component that shows the tabs, e.g. for attaching a mouse listener */
  Component getComponent();

  /** @return the index of the tab at the point of the component, -1 if none */
  int getTabIndexAt(int x, int y);
}
