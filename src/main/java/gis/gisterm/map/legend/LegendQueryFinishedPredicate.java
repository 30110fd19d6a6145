/*
 * Decides whether a legend query over layers is finished: true only when every layer's data
 * provider reports its legend as loaded.
 */
package gis.gisterm.map.legend;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.layer.datasource.IDataProviderFinishedPredicate;
import gis.gisterm.map.layer.datasource.ILayerDataProvider;

public final class LegendQueryFinishedPredicate implements IDataProviderFinishedPredicate<GenericLayer[]> {

  @Override
  public boolean evaluate(GenericLayer[] object) {
    return allLegendsLoaded(object);
  }

  @Override
  public String getQueryType() {
    return "Legend";
  }

  /**
   * Stops at the first legend that is not loaded, and an empty array counts as finished. Each
   * element and its provider must be non-null.
   */
  private boolean allLegendsLoaded(GenericLayer[] layers) {
    for (int i = 0; i < layers.length; i++) {
      ILayerDataProvider dataProvider = layers[i].getDataProvider();
      if (!dataProvider.isLegendLoaded())
        return false;
    }
    return true;
  }
}
