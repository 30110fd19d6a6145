/*
 * Feature event whose source is a FeatureLayer; a non-null source of another type makes
 * getFeatureLayer throw ClassCastException.
 */
package de.gallanix.gis.gisterm.map.layer;

import gis.gisterm.map.FeatureLayer;

public abstract class AbstractFeatureLayerEvent extends AbstractFeatureEvent {

  public AbstractFeatureLayerEvent(Object source, boolean isAdjusting) {
    super(source, isAdjusting);
  }

  public FeatureLayer getFeatureLayer() {
    return (FeatureLayer) getSource();
  }
}
