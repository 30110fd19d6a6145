package de.gallanix.cadenza.api.result;

/**
 * Gives the value of an attribute by its name.
 */
public interface IAttributeValueProvider
{
  /** The value, or null if the attribute has none. */
  Object getAttributeValue(String attributeName);
}
