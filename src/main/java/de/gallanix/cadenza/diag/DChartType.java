package de.gallanix.cadenza.diag;

/**
 * How the values of a data series are drawn.
 */
public enum DChartType
{
  /** Bars standing on the x axis. */
  COLUMN_CHART,
  /** A filled area under the line through the values. */
  AREA_CHART,
  /** Points at the values. */
  PLOT_CHART,
  /** Sectors of a circle in proportion to the values. */
  PIE_CHART;

  /** @return whether the chart has x and y axes */
  public boolean hasOrthogonalAxes()
  {
    return this != PIE_CHART;
  }
}
