package de.gallanix.cadenza.diag;

/**
 * Supplies a chart.
 */
public interface IDChartProvider
{
  /** @return the chart, or null when there is none */
  DChart getDChart();
}
