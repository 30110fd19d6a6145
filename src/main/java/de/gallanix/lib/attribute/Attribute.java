/*
 * Pairs a fixed attribute type with a value that can be replaced later. The type does not restrict
 * which values are set.
 */
package de.gallanix.lib.attribute;

/**
 * A value of an attribute together with its type.
 */
public class Attribute
{
  private final AttributeType type;
  private Object value;

  public Attribute(final AttributeType type, final Object value)
  {
    this.type = type;
    this.value = value;
  }

  public AttributeType getType()
  {
    return type;
  }

  public Object getValue()
  {
    return value;
  }

  public void setValue(final Object value)
  {
    this.value = value;
  }

  @Override
  public String toString()
  {
    // String.valueOf turns a null value into "null" instead of throwing.
    return String.valueOf(value);
  }
}
