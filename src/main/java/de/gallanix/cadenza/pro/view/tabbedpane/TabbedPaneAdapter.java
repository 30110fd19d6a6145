/*
 * Adapts a JTabbedPane to ITabbedPane by forwarding each call to the matching JTabbedPane method.
 * This lets code such as the context menu handler work on the tab pane through the interface.
 */
package de.gallanix.cadenza.pro.view.tabbedpane;

import java.awt.Component;

import javax.swing.JTabbedPane;

/**
 * A Swing tabbed pane seen as tabbed pane of contents of one type.
 */
public class TabbedPaneAdapter<T extends Component> implements ITabbedPane<T>
{
  private final JTabbedPane tabbedPane;

  public TabbedPaneAdapter(JTabbedPane tabbedPane)
  {
    this.tabbedPane = tabbedPane;
  }

  @Override
  public int getTabCount()
  {
    return tabbedPane.getTabCount();
  }

  @SuppressWarnings("unchecked")
  @Override
  public T getTabContent(int index)
  {
    // The cast is unchecked, so content of another type fails only where the caller uses it as T.
    return (T) tabbedPane.getComponentAt(index);
  }

  @Override
  public String getTabTitle(int index)
  {
    return tabbedPane.getTitleAt(index);
  }

  @Override
  public void removeTab(int index)
  {
    tabbedPane.removeTabAt(index);
  }

  @Override
  public Component getComponent()
  {
    return tabbedPane;
  }

  @Override
  public int getTabIndexAt(int x, int y)
  {
    return tabbedPane.indexAtLocation(x, y);
  }
}
