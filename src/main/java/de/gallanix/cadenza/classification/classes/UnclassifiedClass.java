/*
 * Matches every value, including null, so all instances are interchangeable: equals accepts any
 * UnclassifiedClass, and hashCode is one constant shared by all.
 */
package de.gallanix.cadenza.classification.classes;

/**
 * The single class of an unclassified presentation: every value belongs to it.
 */
public class UnclassifiedClass implements IClassificationClass, Cloneable
{
  @Override
  public boolean isApplicable(Object value)
  {
    return true;
  }

  @Override
  public UnclassifiedClass clone()
  {
    try
    {
      // A shallow copy is enough because the class has no fields.
      return (UnclassifiedClass) super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public boolean equals(Object obj)
  {
    return obj instanceof UnclassifiedClass;
  }

  @Override
  public int hashCode()
  {
    return UnclassifiedClass.class.hashCode();
  }
}
