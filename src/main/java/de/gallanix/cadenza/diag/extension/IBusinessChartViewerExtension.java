package de.gallanix.cadenza.diag.extension;

import de.gallanix.cadenza.diag.DChart;

/**
 * Shows a chart as a business chart, e.g. in a tab of the program window.
 */
public interface IBusinessChartViewerExtension
{
  void showBusinessChart(String title, DChart chart);
}
