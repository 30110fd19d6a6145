package de.gallanix.cadenza.diag.rendering.labels;

import de.gallanix.cadenza.diag.DPosition;

import java.awt.Dimension;
import java.awt.Point;

/**
 * Helpers for labels placed at a point of a chart.
 */
public abstract class AbstractMappedChartLabel
{
  /**
   * Moves the point from where the label is anchored to the label's upper left corner: for an
   * anchor NORTH the point is the middle of the label's top edge, for CENTER its centre, and so on.
   */
  public static void translateLabelPositionPosition(Point location, DPosition anchor, Dimension labelSize)
  {
    int dx;
    int dy;
    switch (anchor)
    {
      case NORTHWEST:
      case WEST:
      case SOUTHWEST:
        dx = 0;
        break;
      case NORTHEAST:
      case EAST:
      case SOUTHEAST:
        dx = -labelSize.width;
        break;
      default:
        dx = -labelSize.width / 2;
    }
    switch (anchor)
    {
      case NORTHWEST:
      case NORTH:
      case NORTHEAST:
        dy = 0;
        break;
      case SOUTHWEST:
      case SOUTH:
      case SOUTHEAST:
        dy = -labelSize.height;
        break;
      default:
        dy = -labelSize.height / 2;
    }
    location.translate(dx, dy);
  }
}
