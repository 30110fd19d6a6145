package de.gallanix.cadenza.diag.legend;

/**
 * Told when the entries of a chart's legend changed.
 */
public interface IChartLegendChangeListener
{
  void legendStructureChanged();
}
