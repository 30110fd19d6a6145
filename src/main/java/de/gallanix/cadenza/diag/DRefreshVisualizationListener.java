package de.gallanix.cadenza.diag;

/**
 * Told when the map charts were created anew, e.g. after the data changed.
 */
public interface DRefreshVisualizationListener
{
  void refreshVisualization();
}
