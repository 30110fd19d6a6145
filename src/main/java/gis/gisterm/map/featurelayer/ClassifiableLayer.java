/*
 * Layer contract that combines a layer panel owner with a feature proxy set provider, and adds
 * extent validation and a flag for counting classified features.
 */
package gis.gisterm.map.featurelayer;

import de.gallanix.gis.gisterm.map.layer.feature.set.IFeatureProxySetProvider;

import gis.gisterm.map.legend.ILayerPanelPossessor;

public interface ClassifiableLayer extends ILayerPanelPossessor, IFeatureProxySetProvider {
  public void validateExtent();

  public boolean isCountClassifiedFeaturesSupported();
}
