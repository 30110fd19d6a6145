/*
 * Yes/no test on a single feature proxy. ALL_FILTER is a shared instance that accepts every proxy,
 * including null.
 */
package de.gallanix.gis.gisterm.map.layer.feature.util;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

public interface IFeatureProxyFilter {

  public static final IFeatureProxyFilter ALL_FILTER = new IFeatureProxyFilter() {

    @Override
    public boolean isAccepted(IFeatureProxy featureProxy) {
      return true;
    }
  };

  public boolean isAccepted(IFeatureProxy featureProxy);
}
