/*
 * Holds a zoom percentage as a changeable model that notifies its listeners when the value
 * changes.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.zoom;

import de.gallanix.cadenza.report.zoom.IZoomConfigurationProvider;

import net.gallanix.commons.core.model.AbstractChangeableModel;

public class ZoomConfigurationProvider extends AbstractChangeableModel implements IZoomConfigurationProvider {

  private int zoomPercent;

  public ZoomConfigurationProvider(final int zoomPercent) {
    this.zoomPercent = zoomPercent;
  }

  public void setZoomPercent(final int zoomPercent) {
    // Setting the current value again returns early, so listeners get an event only on a real
    // change.
    if (zoomPercent == this.zoomPercent) {
      return;
    }
    this.zoomPercent = zoomPercent;
    fireChangeEvent();
  }

  public int getZoomPercent() {
    return zoomPercent;
  }
}
