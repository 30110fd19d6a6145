/*
 * A boolean value model, false by default, that fires a change event only when setValue actually
 * changes the value.
 */
package net.gallanix.commons.core.model;

/** Holds a boolean value; listeners are notified when it changes. */
public class BooleanModel extends AbstractChangeableModel implements IModifiableBooleanModel
{
  private boolean value;

  public BooleanModel()
  {
    this(false);
  }

  public BooleanModel(boolean value)
  {
    this.value = value;
  }

  @Override
  public boolean getValue()
  {
    return value;
  }

  @Override
  public void setValue(boolean value)
  {
    // Setting the current value again returns here without notifying listeners.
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
    return "BooleanModel[" + value + "]"; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
