package de.gallanix.cadenza.diag.sitraka;

import de.gallanix.cadenza.diag.model.visualization.DChartVisualizationType;

/**
 * Something that shows a chart.
 */
public interface DChartVisualization
{
  /** @deprecated use {@link #getChartVisualizationType()} */
  @Deprecated
  int getVisualizationType();

  DChartVisualizationType getChartVisualizationType();
}
