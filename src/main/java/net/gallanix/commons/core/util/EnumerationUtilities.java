/*
 * Drains an Enumeration into a new array of the given component type, reading each element once in
 * order and leaving the enumeration exhausted. An element not assignable to the type makes toArray
 * throw ArrayStoreException.
 */
package net.gallanix.commons.core.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/** Helpers for enumerations. */
public final class EnumerationUtilities
{
  private EnumerationUtilities()
  {
  }

  @SuppressWarnings("unchecked")
  public static <T> T[] toArray(Enumeration<?> enumeration, Class<T> type)
  {
    final List<Object> list = new ArrayList<Object>();
    while (enumeration.hasMoreElements())
    {
      list.add(enumeration.nextElement());
    }
    return list.toArray((T[]) Array.newInstance(type, list.size()));
  }
}
