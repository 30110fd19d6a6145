package de.gallanix.cadenza.classification;

/**
 * Supplies the name of the attribute a classification is based on.
 */
public interface IClassificationAttributeNameProvider
{
  String getClassificationAttributeName();
}
