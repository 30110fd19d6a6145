/*
 * Builds selection ids from the values that a fixed, non-empty list of attribute names has on each
 * feature proxy, taken in the order of that list.
 */
package de.gallanix.gis.gisterm.map.layer.selection;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import net.gallanix.commons.core.util.Ensure;

/**
 * Implementation of {@link IFeatureSelectionIdFactory} that uses a given set of attributes to
 * identify the individual features.
 */
public class SpecificAttributesFeatureSelectionIdFactory implements IFeatureSelectionIdFactory {

  private final String[] attributeNames;

  public SpecificAttributesFeatureSelectionIdFactory(String[] attributeNames) {
    Ensure.ensureArgumentNotNull(attributeNames);
    Ensure.ensureArgumentArrayContentsNotNull(attributeNames);
    Ensure.ensureArgumentTrue(
        "At least one attribute name has to be specified, was 0.",
        attributeNames.length > 0);
    // The array is stored by reference, so later changes the caller makes to it change the ids
    // produced.
    this.attributeNames = attributeNames;
  }

  @Override
  public IFeatureSelectionId createSelectionId(IFeatureProxy featureProxy) {
    Object[] values = new Object[this.attributeNames.length];
    for (int i = 0; i < values.length; i++) {
      // Null attribute values are kept as null elements, and the value order follows
      // attributeNames.
      values[i] = featureProxy.getAttributeValue(this.attributeNames[i]);
    }
    return new FeatureSelectionId(values);
  }

}
