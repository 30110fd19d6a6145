package de.gallanix.gis.gisterm.map.layer.feature.set;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxySet;

public class FeatureProxySetUtilities {

  /**
   * Returns an array of feature proxies for all features in the given proxy set.
   */
  public static IFeatureProxy[] getAllFeatureProxies(IFeatureProxySet featureProxySet) {
    // Locking the set keeps the count and the reads consistent, but only if code that changes the
    // set locks on the same instance.
    synchronized (featureProxySet) {
      final IFeatureProxy[] featureProxies = new IFeatureProxy[featureProxySet.getFeatureProxyCount()];
      for (int i = 0; i < featureProxies.length; i++) {
        featureProxies[i] = featureProxySet.getFeatureProxy(i);
      }
      // A snapshot: later changes to the set do not show up in this array.
      return featureProxies;
    }
  }
}
