/*
 * Holder restricted to strings: passing String.class makes setValue reject any other type with a
 * ClassCastException.
 */
package de.gallanix.lib.basics.holder;

/**
 * Holds one string.
 */
public class StringHolder extends ObjectHolder<String>
{
  public StringHolder()
  {
    super(String.class);
  }
}
