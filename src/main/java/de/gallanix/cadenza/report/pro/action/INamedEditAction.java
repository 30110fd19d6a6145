package de.gallanix.cadenza.report.pro.action;

import javax.swing.Icon;

/**
 * An edit action with the name of its menu entry.
 */
public interface INamedEditAction extends IEditAction
{
  String getName();

  /** @return the icon of the menu entry, or null */
  Icon getIcon();
}
