/*
 * Legend backed by a map chart layer. Name, refresh and text updates are passed to the layer,
 * while the proportional flag is kept here.
 */
package gis.services.diagx.legend;

import de.gallanix.lib.gui.text.IColoredText;

import gis.gistermserver.abstraction.legend.BasicLegend;
import gis.services.diagx.MapChartLayer;

public class MapChartLayerLegend extends BasicLegend implements IMapChartLayerLegend {

  private final MapChartLayer layer;
  private boolean legendChartProportional = false;

  public MapChartLayerLegend(final MapChartLayer layer) {
    this.layer = layer;
  }

  @Override
  public String getLayerName() {
    return layer.getName();
  }

  @Override
  public void refreshLegendLayer() {
    layer.refreshLegendLayer();
  }

  @Override
  public void updateLegendText(final IColoredText newTxt) {
    this.layer.updateLegendText(newTxt);
  }

  @Override
  public boolean isLegendChartProportional() {
    return legendChartProportional;
  }

  @Override
  public void setLegendChartProportional(final boolean legendChartProportional) {
    // Refreshes the layer only when the flag actually changes, so setting the same value again
    // does nothing.
    if (this.legendChartProportional == legendChartProportional) {
      return;
    }
    this.legendChartProportional = legendChartProportional;
    refreshLegendLayer();
  }

}
