package de.gallanix.cadenza.diag;

/**
 * Tells that the look of a chart changed and its charts must be drawn again.
 */
public class DVisualizationUpdatedEvent
{
  private final DChart chart;

  public DVisualizationUpdatedEvent(DChart chart)
  {
    this.chart = chart;
  }

  public DChart getChart()
  {
    return chart;
  }
}
