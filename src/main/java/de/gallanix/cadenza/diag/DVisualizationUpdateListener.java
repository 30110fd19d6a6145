package de.gallanix.cadenza.diag;

/**
 * Told when the charts must be drawn again.
 */
public interface DVisualizationUpdateListener
{
  void visualizationUpdated(DVisualizationUpdatedEvent event);
}
