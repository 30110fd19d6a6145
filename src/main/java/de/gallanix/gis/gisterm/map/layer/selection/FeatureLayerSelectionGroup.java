/*
 * Holds an ordered list of feature layers that is read back by index and only grows; addLayer does
 * no checks, so null and duplicate layers are kept.
 */
package de.gallanix.gis.gisterm.map.layer.selection;

import gis.gisterm.map.FeatureLayer;

import java.util.ArrayList;
import java.util.List;

public class FeatureLayerSelectionGroup {

  private final List<FeatureLayer> groupLayers = new ArrayList<FeatureLayer>();

  public int getLayerCount() {
    return groupLayers.size();
  }

  public FeatureLayer getLayer(int index) {
    return groupLayers.get(index);
  }

  public void addLayer(FeatureLayer featureLayer) {
    groupLayers.add(featureLayer);

  }

}
