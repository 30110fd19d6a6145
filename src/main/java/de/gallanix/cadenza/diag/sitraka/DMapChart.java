package de.gallanix.cadenza.diag.sitraka;

import de.gallanix.cadenza.diag.ChartComponents;
import de.gallanix.cadenza.diag.DChart;
import de.gallanix.cadenza.diag.DDataSeriesGroup;
import de.gallanix.cadenza.diag.DMapChartProperties;
import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * The chart drawn at one coordinate: the values of that coordinate's data index in every group.
 */
public class DMapChart extends JComponent
{
  private static final int PLOT_INSET = 2;

  private final DChart chart;
  private final DGeoCoordinate geoCoordinate;
  private final int dataIndex;

  public DMapChart(DChart chart, DGeoCoordinate geoCoordinate, int dataIndex)
  {
    this.chart = chart;
    this.geoCoordinate = geoCoordinate;
    this.dataIndex = dataIndex;
    setPreferredSize(new Dimension(100, 80));
  }

  public DChart getDChart()
  {
    return chart;
  }

  public DGeoCoordinate getGeoCoordinate()
  {
    return geoCoordinate;
  }

  /** @return the row or column of the data shown */
  public int getDataIndex()
  {
    return dataIndex;
  }

  public DMapChartProperties getProperties()
  {
    return chart.getLocations().addLocation(geoCoordinate).getProperties();
  }

  /** @return the sum of the absolute values shown, NaN when none is a number */
  public double getDataPointSum()
  {
    double sum = 0;
    boolean any = false;
    for (DDataSeriesGroup group : chart.getDataSeriesGroups())
    {
      for (int s = 0; s < group.getDataSeries().length && dataIndex < group.getCategoryCount(); s++)
      {
        double value = group.getValue(s, dataIndex);
        if (!Double.isNaN(value))
        {
          sum += Math.abs(value);
          any = true;
        }
      }
    }
    return any ? sum : Double.NaN;
  }

  /** @return the part of the component the values are drawn in */
  public Rectangle getPlotAreaRegion()
  {
    return new Rectangle(PLOT_INSET, PLOT_INSET, Math.max(0, getWidth() - 2 * PLOT_INSET), Math.max(0, getHeight() - 2
        * PLOT_INSET));
  }

  @Override
  protected void paintComponent(Graphics graphics)
  {
    if (isOpaque())
    {
      graphics.setColor(chart.getChartProperties().getBackgroundColor());
      graphics.fillRect(0, 0, getWidth(), getHeight());
    }
    ChartComponents.paintValues((Graphics2D) graphics, getPlotAreaRegion(), chart, dataIndex);
  }

  /** Lets the user edit this chart's title. @return whether the user cancelled */
  public boolean showUserDialog(Component parentComponent)
  {
    return !ChartComponents.editHeader(parentComponent, "Diagrammeigenschaften", getProperties() //$NON-NLS-1$
        .getHeaderProperties());
  }
}
