/*
 * Accepts every value set, since a null result means valid under the validator's contract.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;

public class NullFeatureAttributeValidator implements IFeatureAttributeValidator {
  @Override
  public String validate(final IAttributeValueProvider valueProvider) {
    return null;
  }
}
