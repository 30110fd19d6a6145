/*
 * Splits the rectangle into equal slots, one per data series group in list order, and draws in
 * each slot the values of the given category of that group. A pie group is drawn as a pie of
 * absolute values; the other types are scaled between the current minimum and maximum of the
 * group's y axis and get a gray zero line. All drawing goes to a copy of the graphics, so hints,
 * colors and strokes set here stay off the caller's graphics.
 */
package de.gallanix.cadenza.diag;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.util.List;

/**
 * Draws the values of one category (one map chart) of data series groups into a rectangle: bars,
 * an area, points or a pie, in the colors of the series. Orthogonal charts share the value range
 * of their group, so that charts on the map are comparable.
 */
final class ChartPainter
{
  private ChartPainter()
  {
  }

  static void paint(Graphics2D graphics, Rectangle area, List<DDataSeriesGroup> groups, int category)
  {
    // Also guards the division by groups.size() below.
    if (groups.isEmpty() || area.width <= 0 || area.height <= 0)
    {
      return;
    }
    // The copy is disposed in the finally block even when a group throws while drawing.
    Graphics2D g = (Graphics2D) graphics.create();
    try
    {
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      // Integer division; leftover pixels stay empty at the right, for example width 100 and 3
      // groups gives slots of 33 and one unused pixel.
      int slotWidth = area.width / groups.size();
      for (int i = 0; i < groups.size(); i++)
      {
        Rectangle slot = new Rectangle(area.x + i * slotWidth, area.y, slotWidth, area.height);
        paintGroup(g, slot, groups.get(i), category);
      }
    }
    finally
    {
      g.dispose();
    }
  }

  private static void paintGroup(Graphics2D g, Rectangle area, DDataSeriesGroup group, int category)
  {
    DDataSeries[] series = group.getDataSeries();
    // A category outside the group's range or a group without series draws nothing in its slot.
    if (series.length == 0 || category < 0 || category >= group.getCategoryCount())
    {
      return;
    }
    double[] values = new double[series.length];
    for (int s = 0; s < series.length; s++)
    {
      values[s] = group.getValue(s, category);
    }
    if (group.getChartType() == DChartType.PIE_CHART)
    {
      paintPie(g, area, series, values);
      return;
    }
    double min = group.getYAxis().getCurrentSitrakaMinimum();
    double max = group.getYAxis().getCurrentSitrakaMaximum();
    // The baseline for bars and the area; values below zero are drawn below it.
    int zeroY = toY(area, 0.0, min, max);
    // Each series gets one step of the slot, at least one pixel; for example width 50 and 4 series
    // give steps of 12.
    int step = Math.max(1, area.width / series.length);
    Polygon outline = new Polygon();
    // The area outline starts on the baseline at the left edge and gains one point per drawn
    // value.
    outline.addPoint(area.x, zeroY);
    for (int s = 0; s < series.length; s++)
    {
      // NaN values leave a gap for bars and dots; for the area the outline joins the neighbouring
      // points.
      if (Double.isNaN(values[s]))
      {
        continue;
      }
      int x = area.x + s * step;
      int y = toY(area, values[s], min, max);
      g.setColor(series[s].getProperties().getColor());
      switch (group.getChartType())
      {
        case COLUMN_CHART:
          // Starts at the smaller of y and zeroY so negative bars hang downward; one pixel of
          // margin on each side, and at least 1 x 1 so a zero value still shows.
          g.fillRect(x + 1, Math.min(y, zeroY), Math.max(1, step - 2), Math.max(1, Math.abs(zeroY - y)));
          break;
        case PLOT_CHART:
          // A dot 6 pixels across, centered in the step at the value's height.
          g.fillOval(x + step / 2 - 3, y - 3, 6, 6);
          break;
        default:
          // Any other type only adds a point at the step's center; only AREA_CHART fills the
          // outline below.
          outline.addPoint(x + step / 2, y);
      }
    }
    // More than the starting point means at least one value was not NaN.
    if (group.getChartType() == DChartType.AREA_CHART && outline.npoints > 1)
    {
      // Closes the outline on the baseline at the right end of the last step; the whole area takes
      // the color of the first series.
      outline.addPoint(area.x + series.length * step, zeroY);
      g.setColor(series[0].getProperties().getColor());
      g.fillPolygon(outline);
    }
    g.setColor(Color.DARK_GRAY);
    g.setStroke(new BasicStroke(1f));
    g.drawLine(area.x, zeroY, area.x + area.width, zeroY);
  }

  private static void paintPie(Graphics2D g, Rectangle area, DDataSeries[] series, double[] values)
  {
    // Negative values count by their size and NaN counts as zero, so the slices show magnitudes.
    double sum = 0;
    for (double value : values)
    {
      sum += Double.isNaN(value) ? 0 : Math.abs(value);
    }
    // With all values zero or NaN there is nothing to divide by, so no pie is drawn.
    if (sum <= 0)
    {
      return;
    }
    // The largest circle fitting the shorter side, two pixels smaller so the outline stays inside,
    // centered in the slot.
    int diameter = Math.min(area.width, area.height) - 2;
    double x = area.x + (area.width - diameter) / 2.0;
    double y = area.y + (area.height - diameter) / 2.0;
    // Arc2D counts degrees counterclockwise from three o'clock, so 90 is the top and negative
    // extents go clockwise; values 1 and 3 give extents -90 and -270.
    double start = 90.0;
    for (int s = 0; s < series.length; s++)
    {
      if (Double.isNaN(values[s]) || values[s] == 0)
      {
        continue;
      }
      double extent = -360.0 * Math.abs(values[s]) / sum;
      g.setColor(series[s].getProperties().getColor());
      g.fill(new Arc2D.Double(x, y, diameter, diameter, start, extent, Arc2D.PIE));
      start += extent;
    }
    g.setColor(Color.DARK_GRAY);
    g.draw(new Arc2D.Double(x, y, diameter, diameter, 0, 360, Arc2D.OPEN));
  }

  private static int toY(Rectangle area, double value, double min, double max)
  {
    // Maps min to the bottom edge and max to the top; with y 0, height 100, min 0 and max 50, the
    // value 25 gives fraction 0.5 and y 50. Values outside the range land outside the area.
    double fraction = (value - min) / (max - min);
    return area.y + area.height - (int) Math.round(fraction * area.height);
  }
}
