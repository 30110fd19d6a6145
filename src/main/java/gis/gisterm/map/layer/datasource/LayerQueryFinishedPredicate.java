/*
 * Treats a set of layers as finished once none of their data providers reports an active state; an
 * empty array counts as finished.
 */
package gis.gisterm.map.layer.datasource;

import gis.gisterm.gcore.GenericLayer;

public class LayerQueryFinishedPredicate
       implements IDataProviderFinishedPredicate<GenericLayer[]> {

  @Override
  public boolean evaluate(GenericLayer[] value) {
    return allDataProvidersFinished(value);
  }

  @Override
  public String getQueryType() {
    return "Layer";
  }

  private boolean allDataProvidersFinished(GenericLayer[] layers) {
    for (int i = 0; i < layers.length; i++) {
      GenericLayer layer = layers[i];
      // The first active provider ends the scan with false.
      if (layer.getDataProvider().getActivityState().isActive()) {
        return false;
      }
    }
    return true;
  }
}
