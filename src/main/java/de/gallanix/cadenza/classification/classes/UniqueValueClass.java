/*
 * Matches an attribute value when its String.valueOf text equals the stored string. Two instances
 * are equal when their strings are equal, with null equal to null.
 */
package de.gallanix.cadenza.classification.classes;

/**
 * Class holding the values whose text equals one given value.
 */
public class UniqueValueClass implements IClassificationClass, Cloneable
{
  private String value;

  public UniqueValueClass(String value)
  {
    this.value = value;
  }

  public String getValue()
  {
    return value;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  @Override
  public boolean isApplicable(Object attributeValue)
  {
    if (attributeValue == null)
    {
      // A null attribute value matches only a null string; without this check String.valueOf would
      // turn it into the text "null".
      return value == null;
    }
    return String.valueOf(attributeValue).equals(value);
  }

  @Override
  public UniqueValueClass clone()
  {
    try
    {
      // A shallow copy is enough: the string is immutable, and setValue on the copy replaces only
      // the copy's field.
      return (UniqueValueClass) super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof UniqueValueClass))
    {
      return false;
    }
    String other = ((UniqueValueClass) obj).value;
    return value == null ? other == null : value.equals(other);
  }

  @Override
  public int hashCode()
  {
    return value == null ? 0 : value.hashCode();
  }

  @Override
  public String toString()
  {
    // Returns null when the value is null.
    return value;
  }
}
