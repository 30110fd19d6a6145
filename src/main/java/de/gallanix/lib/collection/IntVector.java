/*
 * Keeps ints in an array that doubles when it is full, with size counting the used slots. get and
 * toArray expose only those slots.
 */
package de.gallanix.lib.collection;

import java.util.Arrays;

/**
 * A growing list of ints, without boxing.
 */
public class IntVector
{
  private int[] values;
  private int size;

  public IntVector()
  {
    this(10);
  }

  public IntVector(final int initialCapacity)
  {
    // At least one slot, so doubling in add never stays at length zero.
    values = new int[Math.max(1, initialCapacity)];
  }

  public void add(final int value)
  {
    if (size == values.length)
    {
      values = Arrays.copyOf(values, size * 2);
    }
    values[size++] = value;
  }

  public int get(final int index)
  {
    if (index >= size)
    {
      throw new IndexOutOfBoundsException(index + " >= " + size);
    }
    return values[index];
  }

  public int size()
  {
    return size;
  }

  /** @return the values, as a new array */
  public int[] toArray()
  {
    return Arrays.copyOf(values, size);
  }
}
