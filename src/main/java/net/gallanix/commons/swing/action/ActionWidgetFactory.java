/*
 * Wraps a toggle action in a check box or a check box menu item; Swing binds the widget's selected
 * state to the action's SELECTED_KEY.
 */
package net.gallanix.commons.swing.action;

import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;

/**
 * Creates widgets that show and toggle a toggle action.
 */
public final class ActionWidgetFactory
{
  private ActionWidgetFactory()
  {
  }

  public static JCheckBox createCheckBox(final Action action)
  {
    return new JCheckBox(action);
  }

  public static JCheckBoxMenuItem createToggleMenuItem(final Action action)
  {
    return new JCheckBoxMenuItem(action);
  }
}
