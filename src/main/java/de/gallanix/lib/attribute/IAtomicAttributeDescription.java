package de.gallanix.lib.attribute;

/**
 * Describes an attribute by its name and value type.
 */
public interface IAtomicAttributeDescription
{
  String getName();

  AttributeType getType();
}
