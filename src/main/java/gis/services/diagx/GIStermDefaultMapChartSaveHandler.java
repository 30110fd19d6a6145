/*
 * Singleton save handler that always reports itself enabled. It ignores the layer and saves the
 * chart through the chart service, which it fetches from ServiceUtilities on each call.
 */
package gis.services.diagx;

import de.gallanix.cadenza.diag.DChart;

import gis.services.ServiceUtilities;

import java.awt.Component;

public class GIStermDefaultMapChartSaveHandler implements MapChartSaveHandler {

  static private GIStermDefaultMapChartSaveHandler instance = new GIStermDefaultMapChartSaveHandler();

  private GIStermDefaultMapChartSaveHandler() {
  }

  static public GIStermDefaultMapChartSaveHandler instance() {
    return instance;
  }

  public void saveMapChart(Component parent, MapChartLayer layer, DChart chart) {
    IMapChartService service = ServiceUtilities.getChartService();
    service.saveChart(parent, chart);
  }

  public boolean isEnabled() {
    return true;
  }
}
