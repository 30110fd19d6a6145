/*
 * Reads the attribute values of a single feature by forwarding each name to that feature's proxy,
 * which must not be null.
 */
package de.gallanix.gis.gisterm.pro.edit.attributes;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import net.gallanix.commons.core.util.Ensure;

/**
 * The attribute values of one feature.
 */
public class FeatureProxyAttributeValueProvider implements IAttributeValueProvider {

  private final IFeatureProxy featureProxy;

  public FeatureProxyAttributeValueProvider(IFeatureProxy featureProxy) {
    Ensure.ensureArgumentNotNull(featureProxy);
    this.featureProxy = featureProxy;
  }

  @Override
  public Object getAttributeValue(String attributeName) {
    // Nothing is cached; each call asks the proxy again, so current values are returned.
    return featureProxy.getAttributeValue(attributeName);
  }
}
