package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;

/**
 * Checks a whole set of attribute values at once. Invalid data is reported by message; an
 * exception means the check itself failed.
 */
public interface IFeatureAttributeValidator {

  /**
   * Validates all attribute values based on an implementation specific set of rules.
   * 
   * @param valueProvider
   *          An object which provides access to all attribute values to be validated.
   * @return An error message if the data is not valid, <code>null</code> if the complete data set
   *         is valid.
   * @throws ValidationException if the validation process itself fails.
   */
  public String validate(IAttributeValueProvider valueProvider) throws ValidationException;
}
