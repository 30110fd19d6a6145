/*
 * Gives, for an attribute name, the value every given feature shares, or null when they differ or
 * no features are given.
 */
package de.gallanix.gis.gisterm.pro.edit.attributes;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import java.util.Objects;

import net.gallanix.commons.core.util.Ensure;

/**
 * The attribute values several features have in common: an attribute's value if all features
 * agree on it, otherwise null.
 */
public class FeatureProxiesCommonAttributeValueProvider implements IAttributeValueProvider {

  private final IFeatureProxy[] featureProxies;

  public FeatureProxiesCommonAttributeValueProvider(IFeatureProxy[] featureProxies) {
    Ensure.ensureArgumentNotNull(featureProxies);
    this.featureProxies = featureProxies;
  }

  @Override
  public Object getAttributeValue(String attributeName) {
    // With no features there is no shared value, so null.
    if (featureProxies.length == 0) {
      return null;
    }
    // The first feature's value is the reference. Objects.equals lets two nulls agree: values 3,
    // 3, null give null at the third feature.
    Object value = featureProxies[0].getAttributeValue(attributeName);
    for (int index = 1; index < featureProxies.length; index++) {
      if (!Objects.equals(value, featureProxies[index].getAttributeValue(attributeName))) {
        return null;
      }
    }
    return value;
  }
}
