/*
 * Asks the factory for a new menu at each popup trigger and shows it at the mouse position on the
 * event's component.
 */
package net.gallanix.commons.swing.popup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Shows a freshly created context menu where the platform's popup trigger happens.
 */
public class PopupMenuMouseListener extends MouseAdapter
{
  private final IPopupMenuFactory factory;

  public PopupMenuMouseListener(final IPopupMenuFactory factory)
  {
    this.factory = factory;
  }

  @Override
  public void mousePressed(final MouseEvent e)
  {
    showIfTrigger(e);
  }

  @Override
  public void mouseReleased(final MouseEvent e)
  {
    showIfTrigger(e);
  }

  private void showIfTrigger(final MouseEvent e)
  {
    // Press and release both come here since platforms flag the trigger on either; the invoker
    // must be showing for JPopupMenu.show.
    if (!e.isPopupTrigger() || !e.getComponent().isShowing())
    {
      return;
    }
    final JPopupMenu menu = factory.createPopupMenu();
    // A null or empty menu is skipped.
    if (menu != null && menu.getComponentCount() > 0)
    {
      menu.show(e.getComponent(), e.getX(), e.getY());
    }
  }
}
