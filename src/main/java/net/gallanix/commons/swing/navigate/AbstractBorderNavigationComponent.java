/*
 * Keeps the direction under the mouse in hovered, set by one listener registered for clicks and
 * motion. Each change swaps the cursor, remembering the one set before, and repaints so paint can
 * draw or erase the arrow. Zone tests depend on the current width and height; a subclass supplies
 * navigateTo and may replace getNormalToolTipText.
 */
package net.gallanix.commons.swing.navigate;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * Component that can be moved by clicking near its border: a click within the border zone of an
 * available direction calls {@link #navigateTo(NavigationDirection)}. While the mouse is in such
 * a zone, an arrow is painted there and a matching cursor is shown.
 */
public abstract class AbstractBorderNavigationComponent extends JComponent
{
  private static final int ZONE_SIZE = 12;

  private final NavigationDirection[] directions;
  private NavigationDirection hovered;
  private Cursor cursorBeforeHover;

  protected AbstractBorderNavigationComponent(final NavigationDirection[] directions)
  {
    // Cloned so later changes to the caller's array leave the zones alone; with no directions no
    // listener is added and nothing ever hovers.
    this.directions = directions.clone();
    if (directions.length == 0)
    {
      return;
    }
    final MouseAdapter listener = new MouseAdapter()
    {
      @Override
      public void mouseMoved(final MouseEvent e)
      {
        setHovered(getDirectionAt(e.getPoint()));
      }

      @Override
      public void mouseExited(final MouseEvent e)
      {
        setHovered(null);
      }

      @Override
      public void mouseClicked(final MouseEvent e)
      {
        final NavigationDirection direction = getDirectionAt(e.getPoint());
        // Only left clicks on an enabled component navigate, and the event is marked consumed.
        if (direction != null && e.getButton() == MouseEvent.BUTTON1 && isEnabled())
        {
          e.consume();
          navigateTo(direction);
        }
      }
    };
    addMouseListener(listener);
    addMouseMotionListener(listener);
  }

  /** Away from the border zones the tip is the component's own, see getNormalToolTipText. */
  @Override
  public String getToolTipText(final MouseEvent event)
  {
    return getDirectionAt(event.getPoint()) == null ? getNormalToolTipText(event) : null;
  }

  /** The tip at a point outside the border zones. */
  protected String getNormalToolTipText(final MouseEvent event)
  {
    return super.getToolTipText(event);
  }

  /** Moves the view one step in the direction. */
  protected abstract void navigateTo(NavigationDirection direction);

  /** The direction whose border zone holds the point, or null. */
  protected NavigationDirection getDirectionAt(final Point point)
  {
    // Directions are tested in array order and the first match wins, so with NORTH before WEST the
    // corner point 3,3 gives NORTH.
    for (final NavigationDirection direction : directions)
    {
      final boolean inZone;
      switch (direction)
      {
        case NORTH:
          inZone = point.y < ZONE_SIZE;
          break;
        case SOUTH:
          // For a height of 100 the south zone covers y 88 to 99.
          inZone = point.y >= getHeight() - ZONE_SIZE;
          break;
        case WEST:
          inZone = point.x < ZONE_SIZE;
          break;
        default:
          inZone = point.x >= getWidth() - ZONE_SIZE;
      }
      if (inZone)
      {
        return direction;
      }
    }
    return null;
  }

  private void setHovered(final NavigationDirection direction)
  {
    if (direction == hovered)
    {
      return;
    }
    // The cursor is saved only on entering the first zone, so moving between zones keeps the
    // original for restoring.
    if (hovered == null)
    {
      cursorBeforeHover = getCursor();
    }
    hovered = direction;
    if (direction == null)
    {
      super.setCursor(cursorBeforeHover);
    }
    else
    {
      // Calls super directly because, with hovered already set, the overridden setCursor would
      // only store the value.
      super.setCursor(Cursor.getPredefinedCursor(getCursorType(direction)));
    }
    repaint();
  }

  private static int getCursorType(final NavigationDirection direction)
  {
    switch (direction)
    {
      case NORTH:
        return Cursor.N_RESIZE_CURSOR;
      case SOUTH:
        return Cursor.S_RESIZE_CURSOR;
      case WEST:
        return Cursor.W_RESIZE_CURSOR;
      default:
        return Cursor.E_RESIZE_CURSOR;
    }
  }

  @Override
  public void setCursor(final Cursor cursor)
  {
    // A cursor set while a zone is hovered is kept and applied when the mouse leaves, so the
    // resize cursor stays visible.
    if (hovered != null)
    {
      cursorBeforeHover = cursor;
    }
    else
    {
      super.setCursor(cursor);
    }
  }

  @Override
  public void paint(final Graphics g)
  {
    // Drawn after super.paint so the arrow lies over the content.
    super.paint(g);
    if (hovered == null)
    {
      return;
    }
    final int w = getWidth();
    final int h = getHeight();
    // With ZONE_SIZE 12, s is 10: for NORTH and width 200 the triangle has base corners 90,10 and
    // 110,10 and tip 100,1.
    final int s = ZONE_SIZE - 2;
    final int[] xs;
    final int[] ys;
    switch (hovered)
    {
      case NORTH:
        xs = new int[] { w / 2 - s, w / 2 + s, w / 2 };
        ys = new int[] { s, s, 1 };
        break;
      case SOUTH:
        xs = new int[] { w / 2 - s, w / 2 + s, w / 2 };
        ys = new int[] { h - 1 - s, h - 1 - s, h - 2 };
        break;
      case WEST:
        xs = new int[] { s, s, 1 };
        ys = new int[] { h / 2 - s, h / 2 + s, h / 2 };
        break;
      default:
        xs = new int[] { w - 1 - s, w - 1 - s, w - 2 };
        ys = new int[] { h / 2 - s, h / 2 + s, h / 2 };
    }
    g.setColor(new Color(0, 0, 0, 128));
    g.fillPolygon(xs, ys, 3);
  }
}
