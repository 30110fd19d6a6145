/*
 * Wraps a business chart's content component in a panel that listens for mouse events over its
 * whole area, and keeps the chart so it can be retrieved later.
 */
package gis.services.diagx;

import de.gallanix.cadenza.diag.sitraka.DBusinessChart;

import net.gallanix.commons.swing.events.mouse.OverallMouseListeningPanel;

public class BusinessChartContainer extends OverallMouseListeningPanel {
  private final DBusinessChart businessChart;

  public BusinessChartContainer(final DBusinessChart businessChart) {
    super(businessChart.getContent());
    this.businessChart = businessChart;
  }

  public DBusinessChart getBusinessChart() {
    return businessChart;
  }

}
