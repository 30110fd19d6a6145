package de.gallanix.lib.tools.object;

import java.util.Arrays;

/**
 * An immutable tuple of values, equal to another if all values are equal (usable as map key).
 */
public class ObjectArray<T>
{
  private final T[] values;

  public ObjectArray(final T[] values)
  {
    this.values = values.clone();
  }

  /** @return the values, as a new array */
  public T[] toArray()
  {
    return values.clone();
  }

  public T get(final int index)
  {
    return values[index];
  }

  public int size()
  {
    return values.length;
  }

  @Override
  public boolean equals(final Object obj)
  {
    return obj != null && obj.getClass() == getClass() && Arrays.equals(values, ((ObjectArray<?>) obj).values);
  }

  @Override
  public int hashCode()
  {
    return Arrays.hashCode(values);
  }

  @Override
  public String toString()
  {
    return Arrays.toString(values);
  }
}
