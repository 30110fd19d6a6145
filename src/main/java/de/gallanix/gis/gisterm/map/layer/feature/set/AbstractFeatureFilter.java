/*
 * Keeps the proxies of a feature set that pass a test. Subclasses supply the set and the test, and
 * filterFeatures walks the set by index, keeping matching proxies in their original order.
 * getFeatureProxySet is called again on each pass of the loop, so the count and each lookup are
 * read from whatever set it returns at that moment.
 */
package de.gallanix.gis.gisterm.map.layer.feature.set;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import gis.gisterm.map.FeatureProxy;
import gis.gisterm.map.FeatureProxySet;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractFeatureFilter implements IFeatureFilter {

  @Override
  public IFeatureProxy[] filterFeatures() {
    List<IFeatureProxy> primitives = new ArrayList<IFeatureProxy>();
    for (int index = 0; index < getFeatureProxySet().getFeatureProxyCount(); index++) {
      IFeatureProxy feature = getFeatureProxySet().getFeatureProxy(index);
      if (isFilteredFeature(feature)) {
        primitives.add(feature);
      }
    }
    return primitives.toArray(new FeatureProxy[primitives.size()]);
  }

  protected abstract FeatureProxySet getFeatureProxySet();

  protected abstract boolean isFilteredFeature(IFeatureProxy feature);

}
