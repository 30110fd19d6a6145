package net.gallanix.commons.swing.action;

import javax.swing.Icon;

/**
 * Name, icon and tool tip that configure an action.
 */
public interface IActionConfiguration
{
  String getName();

  Icon getIcon();

  String getToolTipText();
}
