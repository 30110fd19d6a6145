package net.gallanix.commons.core.model;

import net.gallanix.commons.core.util.ObjectUtilities;

/** Holds one value, null allowed; listeners are notified when the value changes. */
public class ObjectModel<T> extends AbstractChangeableModel
{
  private T value;

  public ObjectModel()
  {
    this(null);
  }

  public ObjectModel(T value)
  {
    this.value = value;
  }

  public T getValue()
  {
    return value;
  }

  public void setValue(T value)
  {
    if (ObjectUtilities.equals(this.value, value))
    {
      return;
    }
    this.value = value;
    fireChangeEvent();
  }

  @Override
  public String toString()
  {
    return "ObjectModel[" + value + "]"; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
