/*
 * Gives the distinct values of an attribute, taken from the table model of a feature proxy set.
 * The proxy set is fetched from the provider on each call.
 */
package de.gallanix.gis.gisterm.presentation;

import de.gallanix.cadenza.classification.builder.IUniqueAttributesValueProvider;
import de.gallanix.cadenza.classification.util.ClassificationUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.set.IFeatureProxySetProvider;

import gis.gisterm.map.FeatureProxySet;

import net.gallanix.commons.core.util.Ensure;

public class FeatureProxySetUniqueAttributeValuesProvider implements IUniqueAttributesValueProvider {

  private final IFeatureProxySetProvider featureProxySetProvider;

  /**
   * A null provider is rejected at construction, so the lookup below does not check for it.
   */
  public FeatureProxySetUniqueAttributeValuesProvider(IFeatureProxySetProvider featureProxySetProvider) {
    Ensure.ensureArgumentNotNull(featureProxySetProvider);
    this.featureProxySetProvider = featureProxySetProvider;
  }

  @Override
  public String[] getUniqueAttributeValues(String attributeName) {
    // The set is not cached, so each call sees the proxy set the provider holds at that moment.
    final FeatureProxySet featureProxySet = featureProxySetProvider.getFeatureProxySet();
    return ClassificationUtilities.getUniqueAttributeValues(featureProxySet.getTableModel(), attributeName);
  }
}
