package de.gallanix.gisterm.pro.map.popupmenu;

import javax.swing.Action;
import javax.swing.JMenuItem;

import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.GroupedMenuItem;

/**
 * <p>
 * MenuItem welches die Zugehörigkeit zu einer bestimmten Gruppe, wie z.B.
 * <code>MapInteractionContainerData</code> sicherstellt.<br>
 * Hierdurch kann der Menuitemcontainer feststellen zu welcher Gruppe das MenuItem gehört bzw. um
 * welche es sich überhaupt handelt.
 * </p>
 */
@Deprecated
public class DisyMenuItem extends GroupedMenuItem {

  /**
   * Wraps an existing menu item; the group id goes unchanged to GroupedMenuItem, which decides
   * grouping.
   */
  public DisyMenuItem(JMenuItem menuItem, ActionGroupId groupData) {
    super(menuItem, groupData);
  }

  /**
   * Builds the item from an action instead, with the same grouping.
   */
  public DisyMenuItem(Action action, ActionGroupId groupData) {
    super(action, groupData);
  }
}
