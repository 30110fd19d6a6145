/*
 * Each icon draws one picture, chosen by its kind, on a copy of the graphics context that is
 * translated to the requested position and antialiased. Crosses and arc arrows come from two
 * helpers that set their own colour and stroke. A disabled or null component turns the drawing
 * colours gray, except for the printer's white paper. Width and height are both fixed at 16.
 */
package net.gallanix.commons.swing.icon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.awt.geom.Path2D;

import javax.swing.Icon;

/**
 * 16x16 icons drawn with Java2D, so that no image file is needed.
 */
public final class PaintedIcon implements Icon
{
  /** The pictures this class can draw. */
  public enum Kind
  {
    DELETE, DELETE_ALL, PRINTER, REFRESH, UNDO, REDO
  }

  private static final int SIZE = 16;
  private final Kind kind;

  public PaintedIcon(final Kind kind)
  {
    this.kind = kind;
  }

  @Override
  public void paintIcon(final Component c, final Graphics graphics, final int x, final int y)
  {
    // Works on a copy so that translation, hints, colour and stroke do not leak into the caller's
    // Graphics; the copy is disposed at the end.
    final Graphics2D g = (Graphics2D) graphics.create();
    g.translate(x, y);
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // A null component counts as enabled.
    final boolean enabled = c == null || c.isEnabled();
    switch (kind)
    {
      case DELETE:
        // A cross over the square from (3,3) to (13,13).
        drawCross(g, enabled, 3, 3, 13);
        break;
      case DELETE_ALL:
        // Two overlapping crosses of side 9, offset by 5 pixels diagonally.
        drawCross(g, enabled, 1, 1, 10);
        drawCross(g, enabled, 6, 6, 15);
        break;
      case PRINTER:
        g.setColor(enabled ? Color.DARK_GRAY : Color.GRAY);
        // The printer body comes first, then two white sheets above and below it, outlined
        // afterwards so the outline sits on top of the fill.
        g.fillRoundRect(1, 6, 14, 6, 2, 2);
        g.setColor(Color.WHITE);
        g.fillRect(4, 1, 8, 5);
        g.fillRect(4, 10, 8, 5);
        g.setColor(enabled ? Color.BLACK : Color.GRAY);
        g.drawRect(4, 1, 8, 5);
        g.drawRect(4, 10, 8, 5);
        break;
      case REFRESH:
        // An arc from 45 degrees over 270, leaving a 90 degree gap.
        drawArrowArc(g, enabled, 45, 270, true);
        break;
      case UNDO:
        drawArrowArc(g, enabled, 0, 180, false);
        break;
      // Only REDO reaches this branch: an arc from 180 degrees with extent -180, with the head in
      // the same direction as REFRESH.
      default:
        drawArrowArc(g, enabled, 180, -180, true);
    }
    g.dispose();
  }

  private static void drawCross(final Graphics2D g, final boolean enabled, final int from, final int fromY,
      final int to)
  {
    g.setColor(enabled ? new Color(200, 30, 30) : Color.GRAY);
    g.setStroke(new BasicStroke(2.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    // Draws both diagonals of a square of side to - from that starts at (from, fromY); for DELETE,
    // side 10 gives lines (3,3)-(13,13) and (3,13)-(13,3).
    final int size = to - from;
    g.drawLine(from, fromY, from + size, fromY + size);
    g.drawLine(from, fromY + size, from + size, fromY);
  }

  /** Draws an arc with an arrow head at its end. */
  private static void drawArrowArc(final Graphics2D g, final boolean enabled, final double start,
      final double extent, final boolean clockwiseHead)
  {
    g.setColor(enabled ? new Color(30, 90, 180) : Color.GRAY);
    g.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    // Arc2D angles are in degrees, counterclockwise from the 3 o'clock direction, inside the 10x10
    // box at (3,4).
    final Arc2D arc = new Arc2D.Double(3, 4, 10, 10, start, extent, Arc2D.OPEN);
    g.draw(arc);
    final double x = arc.getEndPoint().getX();
    final double y = arc.getEndPoint().getY();
    final Path2D head = new Path2D.Double();
    // The head is a triangle with a 6-pixel base 3 pixels to one side of the arc's end point and
    // its tip 2 pixels to the other side; direction -1 mirrors it vertically. For example, with
    // direction 1 and end point (8,4), the corners are (5,1), (11,1) and (8,6).
    final int direction = clockwiseHead ? 1 : -1;
    head.moveTo(x - 3, y - 3 * direction);
    head.lineTo(x + 3, y - 3 * direction);
    head.lineTo(x, y + 2 * direction);
    head.closePath();
    g.fill(head);
  }

  @Override
  public int getIconWidth()
  {
    return SIZE;
  }

  @Override
  public int getIconHeight()
  {
    return SIZE;
  }
}
