/*
 * Hands out one Cursor per CursorId through a singleton, creating it on first request and caching
 * it in an EnumMap. Ids with a system cursor map to predefined ones; ARROW_PLUS, ARROW_MINUS,
 * INFO, ZOOM_IN and ZOOM_OUT are drawn into an image and turned into a custom cursor. getCursor is
 * synchronized, so concurrent first requests build and store each cursor once.
 */
package net.gallanix.commons.swing.mousecursor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.EnumMap;
import java.util.Map;

/**
 * Makes and caches the cursor of each {@link CursorId}; cursors without a system counterpart are
 * drawn, and fall back to a system cursor where custom cursors are not supported.
 */
public final class CursorProvider
{
  private static final CursorProvider INSTANCE = new CursorProvider();

  private final Map<CursorId, Cursor> cursors = new EnumMap<CursorId, Cursor>(CursorId.class);

  private CursorProvider()
  {
  }

  public static CursorProvider getInstance()
  {
    return INSTANCE;
  }

  public synchronized Cursor getCursor(final CursorId id)
  {
    Cursor cursor = cursors.get(id);
    if (cursor == null)
    {
      cursor = createCursor(id);
      cursors.put(id, cursor);
    }
    return cursor;
  }

  private static Cursor createCursor(final CursorId id)
  {
    switch (id)
    {
      // Both arrow ids share the default cursor and both hand ids the same hand cursor.
      case ARROW:
      case DEFAULT:
        return Cursor.getDefaultCursor();
      case CROSSHAIR_SELECTION:
        return Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
      case HAND_OPENED:
      case HAND_CLOSED:
        return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
      case MOVE:
        return Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
      case TEXT:
        return Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR);
      default:
        return createDrawnCursor(id);
    }
  }

  /** Draws an arrow with a sign (+, -, i) or a magnifier with + or -. */
  private static Cursor createDrawnCursor(final CursorId id)
  {
    // Headless environments get the default cursor, since the toolkit cannot create custom cursors
    // there.
    if (GraphicsEnvironment.isHeadless())
    {
      return Cursor.getDefaultCursor();
    }
    final Toolkit toolkit = Toolkit.getDefaultToolkit();
    final Dimension size = toolkit.getBestCursorSize(32, 32);
    // The toolkit reports 0x0 when it has no custom cursors; then, and for any size under 16, the
    // crosshair stands in.
    if (size.width < 16 || size.height < 16)
    {
      return Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
    }
    final BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
    final Graphics2D g = image.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    final boolean zoom = id == CursorId.ZOOM_IN || id == CursorId.ZOOM_OUT;
    Point hotSpot = new Point(0, 0);
    if (zoom)
    {
      g.setStroke(new BasicStroke(2f));
      g.setColor(Color.WHITE);
      g.fillOval(1, 1, 12, 12);
      g.setColor(Color.BLACK);
      g.drawOval(1, 1, 12, 12);
      g.setStroke(new BasicStroke(3f));
      g.drawLine(12, 12, 17, 17);
      g.setStroke(new BasicStroke(1.5f));
      g.drawLine(4, 7, 10, 7);
      if (id == CursorId.ZOOM_IN)
      {
        g.drawLine(7, 4, 7, 10);
      }
      // The oval spans 1 to 13, so its centre 7,7 is the hot spot, where the minus bar and plus
      // stem cross.
      hotSpot = new Point(7, 7);
    }
    else
    {
      // Arrow outline with its tip at 0,0, the hot spot, filled black with a white edge.
      final int[] xs = { 0, 0, 4, 7, 9, 6, 11 };
      final int[] ys = { 0, 15, 11, 17, 16, 10, 10 };
      g.setColor(Color.BLACK);
      g.fillPolygon(xs, ys, xs.length);
      g.setColor(Color.WHITE);
      g.drawPolygon(xs, ys, xs.length);
      g.setColor(Color.BLACK);
      if (id == CursorId.INFO)
      {
        g.fillRect(14, 9, 2, 2);
        g.fillRect(14, 12, 2, 6);
      }
      else
      {
        // A 7 by 2 bar at x 12 to 18 is the minus; for ARROW_PLUS a 2 by 7 stem at x 14 to 15
        // crosses it into a plus.
        g.fillRect(12, 13, 7, 2);
        if (id == CursorId.ARROW_PLUS)
        {
          g.fillRect(14, 11, 2, 7);
        }
      }
    }
    g.dispose();
    return toolkit.createCustomCursor(image, hotSpot, id.name());
  }
}
