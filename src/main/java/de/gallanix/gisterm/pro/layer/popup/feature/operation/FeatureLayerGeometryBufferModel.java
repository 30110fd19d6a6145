/*
 * Holds the three value models shared by the buffer dialog page and the buffer action: chosen
 * layer, distance and result theme name. The action fills the layer and name before showing the
 * dialog, but leaves the distance for the user.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.core.model.ObjectModel;

public class FeatureLayerGeometryBufferModel {

  private final ObjectModel<FeatureLayer> layerModel = new ObjectModel<FeatureLayer>();
  private final ObjectModel<Double> distanceModel = new ObjectModel<Double>();
  private final ObjectModel<String> themeNameModel = new ObjectModel<String>();

  public ObjectModel<FeatureLayer> getLayerModel() {
    return layerModel;
  }

  public ObjectModel<String> getThemeNameModel() {
    return themeNameModel;
  }

  public ObjectModel<Double> getDistanceModel() {
    return distanceModel;
  }
}
