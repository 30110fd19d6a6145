/*
 * Callback that FeatureLayerList.forEach calls once for each layer in list order.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.util;

import gis.gisterm.map.FeatureLayer;

public interface IFeatureLayerBlock {

  public void perform(FeatureLayer layer);
}
