/*
 * Is attached to a JList only through attachTo and turns its mouse events into handler calls,
 * always passing the current selection as an array. Popups are checked on both press and release
 * because platforms report the popup trigger on different ones.
 */
package net.gallanix.commons.swing.list;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * Passes double clicks and popup triggers on a list to a handler; a popup trigger on an
 * unselected entry selects that entry first.
 */
public final class JListMouseListener extends MouseAdapter
{
  private final JList<?> list;
  private final IListMouseHandler handler;

  private JListMouseListener(final JList<?> list, final IListMouseHandler handler)
  {
    this.list = list;
    this.handler = handler;
  }

  public static void attachTo(final JList<?> list, final IListMouseHandler handler)
  {
    list.addMouseListener(new JListMouseListener(list, handler));
  }

  @Override
  public void mouseClicked(final MouseEvent e)
  {
    // locationToIndex returns the nearest entry and -1 only for an empty list, so a double click
    // below the last entry still counts.
    if (e.getClickCount() == 2 && !e.isPopupTrigger() && list.locationToIndex(e.getPoint()) >= 0)
    {
      handler.handleDoubleClick(list.getSelectedValuesList().toArray());
    }
  }

  @Override
  public void mousePressed(final MouseEvent e)
  {
    handlePopup(e);
  }

  @Override
  public void mouseReleased(final MouseEvent e)
  {
    handlePopup(e);
  }

  private void handlePopup(final MouseEvent e)
  {
    if (!e.isPopupTrigger())
    {
      return;
    }
    final int index = list.locationToIndex(e.getPoint());
    // An entry already in the selection keeps the whole selection, so a menu can act on several
    // entries; the handler is called even for an empty list.
    if (index >= 0 && !list.isSelectedIndex(index))
    {
      list.setSelectedIndex(index);
    }
    handler.handleContextMenuClick(list.getSelectedValuesList().toArray());
  }
}
