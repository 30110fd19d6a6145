package net.gallanix.commons.core.util;

/** Compares objects for equality, treating two nulls as equal. */
public class ObjectEqualer
{
  public boolean equals(Object first, Object second)
  {
    return ObjectUtilities.equals(first, second);
  }
}
