/*
 * Callback for layer selection changes, called synchronously while the selection model holds its
 * lock.
 */
package gis.gisterm.map.featurelayer;

public interface IFeatureLayerSelectionListener {
  public void featureLayerSelectionChanged(FeatureLayerSelectionEvent event);
}
