/*
 * Contract for layers built from a data provider: it narrows the provider type and adds a
 * replaceable layer legend, a legend refresh hook and a specialized menu.
 */
package gis.gisterm.map.layer;

import de.gallanix.gis.gisterm.map.layer.menu.ILayerSpecializedMenu;

import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gisterm.map.layer.datasource.ILayerDataProvider;

public interface IGenericLayer extends IMapLayer {

  @Override
  ILayerDataProvider getDataProvider();

  void setLayerLegend(ILayerLegend legend);

  void updateLegend();

  ILayerLegend getLayerLegend();

  ILayerSpecializedMenu getLayerSpecializedMenu();
}
