/*
 * Sets up a simple legend control for a layer: it builds its properties panel from the given
 * customizations, switches off the legend view's special features and applies only the basic layer
 * properties.
 */
package de.gallanix.gisterm.pro.featurelayer.legend;

import de.gallanix.gis.gisterm.pro.customization.GisTermProCustomizations;

import gis.gisterm.map.legend.ILayerPanelPossessor;

public class SimpleLegendControlStrategy extends AbstractLegendControlStrategy {

  public SimpleLegendControlStrategy(final ILayerPanelPossessor layer, GisTermProCustomizations customizations) {
    super(layer, new LegendPropertiesPanelProvider(customizations));
    // The view is set up during construction, so a new instance needs no separate initView call.
    initView();
  }

  @Override
  public void initView() {
    getLegendView().disableSpecialFeatures();
    initBasicLayerProperties(getLayerPanelPossessor());
  }

  @Override
  protected void adoptAdditionalLayerProperties() {
    // no additional properties
  }

}
