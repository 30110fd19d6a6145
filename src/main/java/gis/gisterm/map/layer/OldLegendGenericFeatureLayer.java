/*
 * Feature layer for callers that use the older Legend type. setLayerLegend accepts only such a
 * Legend, refreshing the legend does nothing, and the extent is read from the data provider.
 */
package gis.gisterm.map.layer;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gisterm.map.layer.datasource.IFeatureLayerDataProvider;
import gis.gistermserver.abstraction.legend.Legend;

public class OldLegendGenericFeatureLayer extends FeatureLayer implements IGenericFeatureLayer {

  public OldLegendGenericFeatureLayer(IFeatureLayerDataProvider dataProvider) {
    super(new FeatureProxySet(), "unknown", dataProvider);
  }

  @Override
  public void setLayerLegend(ILayerLegend oldLegend) {
    // Any other legend type throws UnsupportedOperationException, so callers going through
    // IGenericLayer must pass a Legend here.
    if (oldLegend instanceof Legend) {
      setLegend((Legend) oldLegend);
    } else {
      throw new UnsupportedOperationException(
              "This layer does not work with the new legend - use setLegend(Legend) instead!");
    }
  }

  @Override
  public void updateLegend() {
    // Intentionally does nothing for the old legend.
  }

  @Override
  public IWorldBox getExtent() {
    return getDataProvider().getExtent();
  }
}
