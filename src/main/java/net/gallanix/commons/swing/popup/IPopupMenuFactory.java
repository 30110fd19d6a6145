package net.gallanix.commons.swing.popup;

import javax.swing.JPopupMenu;

/**
 * Creates a context menu when one is asked for.
 */
public interface IPopupMenuFactory
{
  /** @return the menu, or null for none */
  JPopupMenu createPopupMenu();
}
