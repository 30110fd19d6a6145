/*
 * Builds one map chart per coordinate of the first usable geo reference found among the chart's
 * data series groups, and adds each coordinate to the chart's locations along the way. The
 * constructor does all the work once, and the accessors only read the array it builds. When no
 * group has a reference with coordinates, the array is empty and every count or iteration sees
 * zero map charts.
 */
package de.gallanix.cadenza.diag.sitraka;

import de.gallanix.cadenza.diag.DChart;
import de.gallanix.cadenza.diag.DChartType;
import de.gallanix.cadenza.diag.DDataSeriesGroup;
import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;
import de.gallanix.cadenza.diag.datasource.DGeoReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The map charts of a chart: one per coordinate of the geo reference of its first placed group.
 */
public class DMapChartVisualization
{
  private final DChart chart;
  private final DMapChart[] mapCharts;

  public DMapChartVisualization(DChart chart)
  {
    this.chart = chart;
    List<DMapChart> charts = new ArrayList<DMapChart>();
    DGeoReference reference = findGeoReference(chart);
    for (int i = 0; reference != null && i < reference.getGeoCoordinateCount(); i++)
    {
      DGeoCoordinate coordinate = reference.getGeoCoordinate(i);
      // Each coordinate is added to the chart's locations before its map chart is made. The index
      // i passed along is the coordinate's position in the reference.
      chart.getLocations().addLocation(coordinate);
      charts.add(new DMapChart(chart, coordinate, i));
    }
    mapCharts = charts.toArray(new DMapChart[charts.size()]);
  }

  private static DGeoReference findGeoReference(DChart chart)
  {
    for (DDataSeriesGroup group : chart.getDataSeriesGroups())
    {
      DGeoReference reference = group.getDataManager().getGeoReference();
      if (reference != null && reference.hasGeoReference())
      {
        return reference;
      }
    }
    return null;
  }

  public DChart getDChart()
  {
    return chart;
  }

  public DMapChart[] getAllMapCharts()
  {
    // A copy, so callers cannot replace entries of the internal array; getMapChart and the
    // iterator read that array directly.
    return mapCharts.clone();
  }

  public int getMapChartCount()
  {
    return mapCharts.length;
  }

  public DMapChart getMapChart(int index)
  {
    return mapCharts[index];
  }

  public Iterator<DMapChart> getMapChartIterator()
  {
    return Arrays.asList(mapCharts).iterator();
  }

  /** @return whether the charts have no axes, i.e. all groups are pies */
  public boolean isNonOrthogonalAxesChart()
  {
    // Also true when the chart has no groups at all, since the loop then never returns false.
    for (DDataSeriesGroup group : chart.getDataSeriesGroups())
    {
      if (group.getChartType() != DChartType.PIE_CHART)
      {
        return false;
      }
    }
    return true;
  }
}
