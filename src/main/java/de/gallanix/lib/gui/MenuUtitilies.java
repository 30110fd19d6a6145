package de.gallanix.lib.gui;

import java.util.Locale;

import javax.swing.Action;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Helpers for menus.
 */
public final class MenuUtitilies
{
  private MenuUtitilies()
  {
  }

  /** @return a menu item for the action, which shows no tool tip (menus do not need one) */
  public static JMenuItem createMenuItem(final Action action)
  {
    final JMenuItem item = new JMenuItem(action);
    item.setToolTipText(null);
    return item;
  }

  /** Sets the properties the menu bar needs on the platform (on macOS: the screen menu bar). */
  public static void setMenuBarProperties(final JMenuBar menuBar)
  {
    if (System.getProperty("os.name", "").toLowerCase(Locale.ROOT).startsWith("mac"))
    {
      System.setProperty("apple.laf.useScreenMenuBar", "true");
    }
    menuBar.setBorderPainted(false);
  }
}
