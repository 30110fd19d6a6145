/*
 * Holds an attribute's name and value type as a serializable value object. Two descriptions are
 * equal only when they have the same concrete class, equal names and the same type.
 */
package de.gallanix.lib.attribute;

import java.io.Serializable;

/**
 * Immutable description of an attribute by its name and value type.
 */
public class AtomicAttributeDescription implements IAtomicAttributeDescription, Serializable
{
  private static final long serialVersionUID = 1L;

  private final String name;
  private final AttributeType type;

  public AtomicAttributeDescription(final String name, final AttributeType type)
  {
    this.name = name;
    this.type = type;
  }

  @Override
  public String getName()
  {
    return name;
  }

  @Override
  public AttributeType getType()
  {
    return type;
  }

  @Override
  public boolean equals(final Object obj)
  {
    // Comparing exact classes keeps a subclass instance from equalling a plain description with
    // the same name and type.
    if (obj == null || obj.getClass() != getClass())
    {
      return false;
    }
    final AtomicAttributeDescription other = (AtomicAttributeDescription) obj;
    return name.equals(other.name) && type == other.type;
  }

  @Override
  public int hashCode()
  {
    // Hashing the name alone stays consistent with equals, because equal objects have equal names.
    // Descriptions that differ only in type share a hash.
    return name.hashCode();
  }

  @Override
  public String toString()
  {
    return name + " (" + type + ")";
  }
}
