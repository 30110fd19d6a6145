/*
 * Read and write access to a layer's label mode, used by the label submenu builder.
 */
package de.gallanix.gisterm.pro.layer.popup;

import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelMode;

public interface IFeatureLayerLabelConfiguration {

  public FeatureLabelMode getLabelMode();

  public void setLabelMode(FeatureLabelMode itemMode);

}
