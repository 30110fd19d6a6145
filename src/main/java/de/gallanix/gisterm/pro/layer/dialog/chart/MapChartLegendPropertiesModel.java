package de.gallanix.gisterm.pro.layer.dialog.chart;

import gis.services.diagx.legend.IMapChartLayerLegend;

import net.gallanix.commons.core.model.BooleanModel;

public class MapChartLegendPropertiesModel {

  private final BooleanModel proportionalModel;
  private final IMapChartLayerLegend legend;

  public MapChartLegendPropertiesModel(final IMapChartLayerLegend legend) {
    this.legend = legend;
    // The flag is copied from the legend here and again when the panel cancels; edits stay in this
    // model until applyToLegend writes them back.
    proportionalModel = new BooleanModel(legend.isLegendChartProportional());
  }

  public IMapChartLayerLegend getLegend() {
    return legend;
  }

  public BooleanModel getLegendProportionalModel() {
    return proportionalModel;
  }

  /**
   * Refreshing after setting the flag makes the legend layer show the new proportional setting.
   */
  public void applyToLegend() {
    legend.setLegendChartProportional(proportionalModel.getValue());
    legend.refreshLegendLayer();
  }
}
