/*
 * Supplies the first feature proxy of whatever set the wrapped provider returns at call time, or
 * null when that provider has no set.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.set.IFeatureProxySetProvider;

import gis.gisterm.map.FeatureProxySet;

import net.gallanix.commons.core.util.Ensure;

public class FeatureProxySetFirstFeatureProxyProvider implements IFeatureProxyProvider {

  private final IFeatureProxySetProvider featureProxySetProvider;

  public FeatureProxySetFirstFeatureProxyProvider(IFeatureProxySetProvider featureProxySetProvider) {
    Ensure.ensureArgumentNotNull(featureProxySetProvider);
    this.featureProxySetProvider = featureProxySetProvider;
  }

  public IFeatureProxy getFeatureProxy() {
    // The set is fetched on every call, so a replaced set is picked up without rebuilding this
    // provider.
    final FeatureProxySet featureProxySet = featureProxySetProvider.getFeatureProxySet();
    if (featureProxySet == null) {
      return null;
    }
    return featureProxySet.getFirstFeatureProxy();
  }
}
