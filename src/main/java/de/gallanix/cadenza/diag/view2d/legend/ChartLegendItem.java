package de.gallanix.cadenza.diag.view2d.legend;

import de.gallanix.cadenza.diag.DChartType;
import de.gallanix.cadenza.diag.DDataSeriesProperties;

/**
 * An entry of a chart legend: a data series with its chart type and color.
 */
public class ChartLegendItem
{
  private final String description;
  private final DChartType chartType;
  private final DDataSeriesProperties properties;

  public ChartLegendItem(String description, DChartType chartType, DDataSeriesProperties properties)
  {
    this.description = description;
    this.chartType = chartType;
    this.properties = properties;
  }

  public String getDescription()
  {
    return description;
  }

  public DChartType getChartType()
  {
    return chartType;
  }

  public DDataSeriesProperties getProperties()
  {
    return properties;
  }
}
