/*
 * Gathers menu items under group ids and turns them into a popup menu or a named menu. Every add
 * overload ends in the JMenuItem variant; both create methods walk the groups in rank order, keep
 * each group's items in insertion order and put a separator only between adjacent groups.
 */
package net.gallanix.commons.swing.action;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Collects menu items by group and builds a menu with a separator between the groups.
 */
public class ActionGroupMenuBuilder
{
  /**
   * Sorted by ActionGroupId.compareTo, so groups come out by rank, then by name, whatever order
   * they were added in; a list exists only once an item is added.
   */
  private final Map<ActionGroupId, List<JMenuItem>> itemsByGroup = new TreeMap<ActionGroupId, List<JMenuItem>>();

  public void add(final ActionGroupId groupId, final JMenuItem menuItem)
  {
    List<JMenuItem> items = itemsByGroup.get(groupId);
    if (items == null)
    {
      items = new ArrayList<JMenuItem>();
      itemsByGroup.put(groupId, items);
    }
    items.add(menuItem);
  }

  public void add(final ActionGroupId groupId, final Action action)
  {
    add(groupId, new JMenuItem(action));
  }

  public void add(final GroupedMenuItem item)
  {
    add(item.getActionGroupId(), item.getMenuItem());
  }

  public void add(final GroupedMenuItem[] items)
  {
    for (final GroupedMenuItem item : items)
    {
      add(item);
    }
  }

  public boolean isEmpty()
  {
    return itemsByGroup.isEmpty();
  }

  public JPopupMenu createPopupMenu()
  {
    final JPopupMenu menu = new JPopupMenu();
    boolean first = true;
    // Swing moves a component added to a second container, so the same items cannot sit in two
    // built menus at once.
    for (final List<JMenuItem> items : itemsByGroup.values())
    {
      if (!first)
      {
        menu.addSeparator();
      }
      first = false;
      for (final JMenuItem item : items)
      {
        menu.add(item);
      }
    }
    return menu;
  }

  public JMenu createMenu(final IActionConfiguration configuration)
  {
    final JMenu menu = new JMenu(configuration.getName());
    menu.setIcon(configuration.getIcon());
    menu.setToolTipText(configuration.getToolTipText());
    boolean first = true;
    for (final List<JMenuItem> items : itemsByGroup.values())
    {
      if (!first)
      {
        menu.addSeparator();
      }
      first = false;
      for (final JMenuItem item : items)
      {
        menu.add(item);
      }
    }
    return menu;
  }
}
