package net.gallanix.commons.core.model;

/** Holds an int value; listeners are notified when it changes. */
public class IntModel extends AbstractChangeableModel
{
  private int value;

  public IntModel()
  {
    this(0);
  }

  public IntModel(int value)
  {
    this.value = value;
  }

  public int getValue()
  {
    return value;
  }

  public void setValue(int value)
  {
    if (this.value == value)
    {
      return;
    }
    this.value = value;
    fireChangeEvent();
  }

  @Override
  public String toString()
  {
    return "IntModel[" + value + "]"; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
