/*
 * Legend strategy for layers that have legend texts but no label style. It builds its own
 * LegendPropertiesPanelProvider as the view and switches off the view's controls that these layers
 * do not use before loading the layer's values.
 */
package de.gallanix.gisterm.pro.featurelayer.legend;

import de.gallanix.gis.gisterm.pro.customization.GisTermProCustomizations;

import gis.gisterm.map.layer.IBasicLegendPossessor;
import gis.gisterm.map.legend.ILegendTexts;

import net.gallanix.commons.core.util.Ensure;

public class BasicLegendControlStrategy extends AbstractLegendControlStrategy {

  private final IBasicLegendPossessor layer;

  public BasicLegendControlStrategy(IBasicLegendPossessor layer,
      GisTermProCustomizations customizations) {
    super(layer, new LegendPropertiesPanelProvider(customizations));
    Ensure.ensureArgumentNotNull(layer);
    this.layer = layer;
    // initView reads this.layer, so it may only run after the field is assigned above.
    initView();
  }

  @Override
  public void initView() {
    getLegendView().disableSpecialFeatures();
    initBasicLayerProperties(layer);
    getLegendView().setLegendAttributes(layer.getLegendTexts());
  }

  @Override
  protected void adoptAdditionalLayerProperties() {
    // getUpdatedLegendAttributes first applies the view's widgets. The layer's legend texts are
    // then adjusted to those values in place.
    ILegendTexts attributes = getLegendView().getUpdatedLegendAttributes();
    layer.getLegendTexts().adjustTo(attributes);
  }

}
