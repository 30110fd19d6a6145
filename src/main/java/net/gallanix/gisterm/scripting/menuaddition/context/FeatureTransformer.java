/*
 * Turns feature ids into script-facing features for one fixed layer: transform wraps each id in a
 * new Feature bound to that layer, and no attribute is read until a script asks for one.
 */
package net.gallanix.gisterm.scripting.menuaddition.context;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;

import net.gallanix.commons.core.util.ITransformer;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

public final class FeatureTransformer implements ITransformer<IFeatureProxyId, IFeature>{
  private final IFeatureLayer featureLayer;

  public FeatureTransformer(IFeatureLayer featureLayer) {
    this.featureLayer = featureLayer;

  }

  @Override
  public IFeature transform(IFeatureProxyId featureId) {
    return new Feature(featureLayer, featureId);
  }
}
