/*
 * Takes a snapshot of a chart's map chart presentation at construction into plain fields that
 * dialog controls can edit freely. applyChanges writes them back inside a batch. The chart type
 * array is sized by the group count at construction, so groups added to the chart later are not
 * covered.
 */
package de.gallanix.cadenza.diag.dialog.mapcharts.presentation;

import de.gallanix.cadenza.diag.DChart;
import de.gallanix.cadenza.diag.DChartType;
import de.gallanix.cadenza.diag.DLocations;
import de.gallanix.lib.gui.java2d.DoubleDimension;

import java.awt.geom.Dimension2D;

/**
 * A working copy of how the map charts of a chart look: chart type of each group, size, legend
 * and coordinate marks. Applied to the chart only on {@link #applyChanges(DChart)}.
 */
public class MapChartPresentationModel
{
  private final DChartType[] chartTypes;
  private double width;
  private double height;
  private boolean legendVisible;
  private boolean coordinatePointShown;
  private boolean coordinateLineShown;

  public MapChartPresentationModel(DChart chart)
  {
    // There is one slot per group, in group order. getChartType and setChartType throw
    // ArrayIndexOutOfBoundsException for an index outside this count.
    chartTypes = new DChartType[chart.getDataSeriesGroupCount()];
    for (int i = 0; i < chartTypes.length; i++)
    {
      chartTypes[i] = chart.getDataSeriesGroup(i).getChartType();
    }
    DLocations locations = chart.getLocations();
    width = locations.getMapChartSize().getWidth();
    height = locations.getMapChartSize().getHeight();
    legendVisible = chart.getLegendProperties().isVisible();
    coordinatePointShown = locations.showsCoordinatePoint();
    coordinateLineShown = locations.showsCoordinateLine();
  }

  public int getGroupCount()
  {
    return chartTypes.length;
  }

  public DChartType getChartType(int groupIndex)
  {
    return chartTypes[groupIndex];
  }

  public void setChartType(int groupIndex, DChartType chartType)
  {
    chartTypes[groupIndex] = chartType;
  }

  public double getWidth()
  {
    return width;
  }

  public void setWidth(double width)
  {
    this.width = width;
  }

  public double getHeight()
  {
    return height;
  }

  public void setHeight(double height)
  {
    this.height = height;
  }

  public boolean isLegendVisible()
  {
    return legendVisible;
  }

  public void setLegendVisible(boolean legendVisible)
  {
    this.legendVisible = legendVisible;
  }

  public boolean isCoordinatePointShown()
  {
    return coordinatePointShown;
  }

  public void setCoordinatePointShown(boolean coordinatePointShown)
  {
    this.coordinatePointShown = coordinatePointShown;
  }

  public boolean isCoordinateLineShown()
  {
    return coordinateLineShown;
  }

  public void setCoordinateLineShown(boolean coordinateLineShown)
  {
    this.coordinateLineShown = coordinateLineShown;
  }

  /** Applies the copy to the chart in one batch. */
  public void applyChanges(DChart chart)
  {
    // Every write below happens between setBatched(true) and setBatched(false). The finally block
    // ends batching even when a setter throws.
    chart.setBatched(true);
    try
    {
      // Bounded by both counts, so if the chart's group count differs from the snapshot, only the
      // common leading groups are updated. For example, 3 saved types against 2 groups sets groups
      // 0 and 1.
      for (int i = 0; i < chartTypes.length && i < chart.getDataSeriesGroupCount(); i++)
      {
        chart.getDataSeriesGroup(i).setChartType(chartTypes[i]);
      }
      DLocations locations = chart.getLocations();
      Dimension2D size = locations.getMapChartSize();
      // The size is replaced only when width or height differs from the current one, so an
      // unchanged size causes no new DoubleDimension and no set call.
      if (size.getWidth() != width || size.getHeight() != height)
      {
        locations.setMapChartSize(new DoubleDimension(width, height));
      }
      chart.getLegendProperties().setVisible(legendVisible);
      locations.setCoordinatePointShown(coordinatePointShown);
      locations.setCoordinateLineShown(coordinateLineShown);
    }
    finally
    {
      chart.setBatched(false);
    }
  }
}
