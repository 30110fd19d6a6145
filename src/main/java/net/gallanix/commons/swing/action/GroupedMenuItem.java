/*
 * Pairs a menu item with its group for ActionGroupMenuBuilder.add; the action constructor wraps
 * the action in a new JMenuItem.
 */
package net.gallanix.commons.swing.action;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * A menu item together with the group it belongs to in a menu.
 */
public class GroupedMenuItem
{
  private final JMenuItem menuItem;
  private final ActionGroupId actionGroupId;

  public GroupedMenuItem(final JMenuItem menuItem, final ActionGroupId actionGroupId)
  {
    this.menuItem = menuItem;
    // A null group becomes OTHER, rank 50, so ungrouped items sort after EDIT through PROPERTIES.
    this.actionGroupId = actionGroupId == null ? ActionGroupId.OTHER : actionGroupId;
  }

  public GroupedMenuItem(final Action action, final ActionGroupId actionGroupId)
  {
    this(new JMenuItem(action), actionGroupId);
  }

  public JMenuItem getMenuItem()
  {
    return menuItem;
  }

  public ActionGroupId getActionGroupId()
  {
    return actionGroupId;
  }

  public void setSelected(final boolean selected)
  {
    menuItem.setSelected(selected);
  }
}
