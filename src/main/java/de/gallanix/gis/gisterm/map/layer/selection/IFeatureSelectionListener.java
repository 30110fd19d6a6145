/*
 * Callback that the selection model invokes for each selection change event.
 */
package de.gallanix.gis.gisterm.map.layer.selection;

public interface IFeatureSelectionListener {

  public void featureSelectionChanged(FeatureSelectionEvent event);

}
