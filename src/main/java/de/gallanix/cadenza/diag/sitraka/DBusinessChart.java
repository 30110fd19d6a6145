/*
 * Wraps a chart in a Swing component that repaints it from scratch on each paint. It fills the
 * area white, draws the optional header text, then one plot cell per category of the widest group,
 * with the data index label along the bottom edge.
 */
package de.gallanix.cadenza.diag.sitraka;

import de.gallanix.cadenza.diag.ChartComponents;
import de.gallanix.cadenza.diag.DChart;
import de.gallanix.cadenza.diag.DDataSeriesGroup;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * A chart shown as a whole: header, then one plot per data index side by side, each named below.
 */
public class DBusinessChart
{
  private final DChart chart;
  private final JComponent content = new JComponent()
  {
    @Override
    protected void paintComponent(Graphics graphics)
    {
      paintChart((Graphics2D) graphics, getWidth(), getHeight());
    }
  };

  public DBusinessChart(DChart chart)
  {
    this.chart = chart;
    content.setPreferredSize(new Dimension(600, 400));
  }

  public JComponent getContent()
  {
    return content;
  }

  private void paintChart(Graphics2D g, int width, int height)
  {
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, width, height);
    // Metrics are taken before the header font is set, so the bottom labels use the component's
    // own font, which is put back inside the loop.
    FontMetrics metrics = g.getFontMetrics();
    int top = 4;
    if (chart.getHeaderProperties().isVisible())
    {
      g.setFont(chart.getHeaderProperties().getFont());
      g.setColor(chart.getHeaderProperties().getForegroundColor());
      top += g.getFontMetrics().getHeight();
      g.drawString(chart.getHeaderProperties().getText(), 4, top);
    }
    int categories = 0;
    for (DDataSeriesGroup group : chart.getDataSeriesGroups())
    {
      categories = Math.max(categories, group.getCategoryCount());
    }
    // With no categories only the background and header are drawn, which also avoids dividing by
    // zero below.
    if (categories == 0)
    {
      return;
    }
    // Integer division leaves any remainder unused on the right. For example, width 605 with 3
    // categories gives cells of 201 pixels, each plot inset 2 pixels on both sides.
    int cellWidth = width / categories;
    int plotHeight = height - top - metrics.getHeight() - 8;
    for (int i = 0; i < categories; i++)
    {
      ChartComponents.paintValues(g, new Rectangle(i * cellWidth + 2, top + 4, cellWidth - 4, plotHeight), chart, i);
      g.setColor(Color.BLACK);
      g.setFont(metrics.getFont());
      g.drawString(chart.getDataIndexLabel(i), i * cellWidth + 2, height - 4);
    }
  }
}
