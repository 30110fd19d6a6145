package de.gallanix.cadenza.diag.model.visualization;

/**
 * How a chart is shown: as one business chart or as charts on a map.
 */
public enum DChartVisualizationType
{
  BUSINESS_CHART(1),
  MAP_CHART(2);

  private final int id;

  private DChartVisualizationType(int id)
  {
    this.id = id;
  }

  /** @return the number stored for the type */
  public int getId()
  {
    return id;
  }
}
