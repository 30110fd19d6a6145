/*
 * Holds the three values shared by the operation dialog: first layer, second layer and target
 * theme name. The final fields are created eagerly, so every getter call returns the same
 * ObjectModel, which dialog panels bind to.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.core.model.ObjectModel;

public class FeatureLayerGeometryOperationModel {
  
  private final ObjectModel<FeatureLayer> firstLayerModel = new ObjectModel<FeatureLayer>();
  private final ObjectModel<FeatureLayer> secondLayerModel = new ObjectModel<FeatureLayer>();
  private final ObjectModel<String> themeNameModel = new ObjectModel<String>();
  
  public ObjectModel<FeatureLayer> getFirstLayerModel() {
    return firstLayerModel;
  }
  
  public ObjectModel<FeatureLayer> getSecondLayerModel() {
    return secondLayerModel;
  }
  
  public ObjectModel<String> getThemeNameModel() {
    return themeNameModel;
  }
}
