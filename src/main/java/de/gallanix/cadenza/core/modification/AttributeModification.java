package de.gallanix.cadenza.core.modification;

/**
 * A value that replaces a property of an attribute; null while the property is not modified.
 */
public class AttributeModification
{
  private Object modificationValue;

  public Object getModificationValue()
  {
    return modificationValue;
  }

  /** Sets the replacing value; null removes the modification. */
  public void setModificationValue(final Object modificationValue)
  {
    this.modificationValue = modificationValue;
  }

  public boolean isModified()
  {
    return modificationValue != null;
  }
}
