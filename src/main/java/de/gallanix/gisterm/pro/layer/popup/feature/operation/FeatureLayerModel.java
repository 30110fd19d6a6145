/*
 * Typed access to an object model holding a feature layer. If another kind of object was stored
 * through setValue, the getter's cast fails.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.core.model.ObjectModel;

public class FeatureLayerModel extends ObjectModel {

  public void setFeatureLayer(FeatureLayer layer) {
    setValue(layer);
  }

  public FeatureLayer getFeatureLayer() {
    return (FeatureLayer)getValue();
  }

}
