/*
 * Saves a map chart layer's diagram on request and reports whether saving is enabled.
 */
package gis.services.diagx;

import de.gallanix.cadenza.diag.DChart;

import java.awt.Component;

public interface MapChartSaveHandler {
  void saveMapChart(Component parent, MapChartLayer layer, DChart diagram);

  boolean isEnabled();
}
