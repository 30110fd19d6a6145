/*
 * Reuses the inherited integer gradient controls for marker sizes, starting at 4 to 12 unless a
 * gradient is passed in. getMarkerSizeGradient fills a new MarkerSizeGradient through the
 * inherited updateGradient, so each call returns a separate object.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.gradient;

import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.maplayer.gradient.MarkerSizeGradient;

public class MarkerSizeGradientPanel extends AbstractIntGradientPanel {

  public MarkerSizeGradientPanel() {
    super(new MarkerSizeGradient(4, 12));
  }

  public MarkerSizeGradientPanel(final MarkerSizeGradient markerSizeGradient) {
    super(markerSizeGradient);
  }

  public MarkerSizeGradient getMarkerSizeGradient() {
    final MarkerSizeGradient result = new MarkerSizeGradient();
    updateGradient(result);
    return result;
  }

  @Override
  protected String getCheckBoxTitle() {
    return GIStermResources.getInstance().getString("M584");
  }
}
