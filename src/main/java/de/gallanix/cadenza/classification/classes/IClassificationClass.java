package de.gallanix.cadenza.classification.classes;

/**
 * One class of a value classification.
 */
public interface IClassificationClass
{
  /** @return whether the given attribute value falls into this class */
  boolean isApplicable(Object value);
}
