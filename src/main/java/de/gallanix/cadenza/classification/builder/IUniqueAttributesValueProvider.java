package de.gallanix.cadenza.classification.builder;

/**
 * Supplies the distinct values of an attribute, for a unique value classification.
 */
public interface IUniqueAttributesValueProvider
{
  /** @return the distinct values of the attribute as text, sorted */
  String[] getUniqueAttributeValues(String attributeName);
}
