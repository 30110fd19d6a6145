/*
 * Provides null-safe equality and hashing in which two arrays compare by content, nested arrays
 * included, so equal inputs get equal hash codes.
 */
package net.gallanix.commons.core.util;

import java.util.Arrays;

/** Null-safe equality and hash codes. Arrays are compared element by element. */
public final class ObjectUtilities
{
  private ObjectUtilities()
  {
  }

  public static boolean equals(Object first, Object second)
  {
    if (first == second)
    {
      return true;
    }
    if (first == null || second == null)
    {
      return false;
    }
    if (first.getClass().isArray() && second.getClass().isArray())
    {
      // Wrapping each array in a one-element Object array lets deepEquals also compare primitive
      // arrays; an int array never equals a long array.
      return Arrays.deepEquals(new Object[] { first }, new Object[] { second });
    }
    return first.equals(second);
  }

  public static int getHashCode(Object object)
  {
    if (object == null)
    {
      return 0;
    }
    if (object.getClass().isArray())
    {
      return Arrays.deepHashCode(new Object[] { object });
    }
    return object.hashCode();
  }
}
