package de.gallanix.cadenza.pro.view.tabbedpane;

import java.awt.Component;

import javax.swing.Icon;

/**
 * The context menu of a tab offers to close it; closing removes the tab.
 */
public class DefaultTabbedPaneContextMenuConfiguration<T extends Component>
{
  public String getCloseActionName()
  {
    return "Schlie\u00dfen"; //$NON-NLS-1$
  }

  /** @return the icon of the close entry, or null */
  public Icon getCloseActionIcon()
  {
    return null;
  }

  /** Removes the tab at the index. */
  public void removeTab(ITabbedPane<T> tabbedPane, int index, Component parentComponent)
  {
    tabbedPane.removeTab(index);
  }
}
