/*
 * Mutable box for one boolean, so that code such as an anonymous class can set a result the caller
 * reads afterwards. The no-argument constructor starts it at false.
 */
package de.gallanix.lib.basics.holder;

/**
 * Holds one boolean, false unless set.
 */
public class BooleanHolder
{
  private boolean value;

  public BooleanHolder()
  {
    this(false);
  }

  public BooleanHolder(final boolean value)
  {
    this.value = value;
  }

  public boolean getValue()
  {
    return value;
  }

  public void setValue(final boolean value)
  {
    this.value = value;
  }
}
