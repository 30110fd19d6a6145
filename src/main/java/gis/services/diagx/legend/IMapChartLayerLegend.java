/*
 * Legend contract for a map chart layer: legend texts plus layer name, refresh, text updates and a
 * proportional-size flag.
 */
package gis.services.diagx.legend;

import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.map.legend.ILegendTexts;

public interface IMapChartLayerLegend extends ILegendTexts {

  String getLayerName();

  void refreshLegendLayer();

  void updateLegendText(IColoredText txt);

  boolean isLegendChartProportional();

  void setLegendChartProportional(boolean value);
}
