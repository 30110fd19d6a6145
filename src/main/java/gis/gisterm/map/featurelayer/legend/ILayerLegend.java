/*
 * Contract tying a layer's classified legend to its legend texts and rendering properties.
 */
package gis.gisterm.map.featurelayer.legend;

import gis.gisterm.map.legend.ILegendTexts;

public interface ILayerLegend extends Cloneable {

  public IClassifiedLegend getClassifiedLegend();

  public void setClassifiedLegend(IClassifiedLegend classifiedLegend);

  public ILegendTexts getLegendTexts();

  public IFeatureLayerRenderingProperties getRenderingProperties();

}
