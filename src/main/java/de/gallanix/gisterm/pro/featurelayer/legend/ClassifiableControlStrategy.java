/*
 * Legend strategy for classifiable layers, using a view supplied by the caller. It loads and
 * writes back both the legend texts and the label style of the layer's Legend, on top of the theme
 * name and print flag handled by the base class.
 */
package de.gallanix.gisterm.pro.featurelayer.legend;

import gis.gisterm.map.legend.IClassifiableLegendPossessor;
import gis.gisterm.map.legend.ILegendTexts;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.LegendLabelStyle;

public class ClassifiableControlStrategy extends AbstractLegendControlStrategy {

  private final IClassifiableLegendPossessor layer;

  public ClassifiableControlStrategy(IClassifiableLegendPossessor layer, ILegendAttributesView view) {
    super(layer, view);
    this.layer = layer;
    // Called here rather than by the base constructor because initView needs this.layer, which is
    // only set on the line above.
    initView();
  }

  private Legend getLegend() {
    return layer.getLegend();
  }

  @Override
  protected void initView() {
    initBasicLayerProperties(layer);
    getLegendView().setLegendAttributes(getLegend().getLegendTexts());
    // The overload is chosen by argument type, so this call loads the label style while the line
    // above loads the texts.
    getLegendView().setLegendAttributes(getLegend().getLabelStyle());
  }

  @Override
  protected void adoptAdditionalLayerProperties() {
    // Fetches the Legend once and adjusts its texts and its label style in place to the view's
    // edited values.
    Legend legend = getLegend();
    ILegendTexts attributes = getLegendView().getUpdatedLegendAttributes();
    legend.getLegendTexts().adjustTo(attributes);

    LegendLabelStyle labelStyle = getLegendView().getUpdatedLabelStyle();
    legend.getLabelStyle().adjustTo(labelStyle);
  }

}
