package de.gallanix.lib.collection;

import java.util.Comparator;

/**
 * Compares items by a comparable value taken from each.
 */
public abstract class DelegatingComparator<C extends Comparable<? super C>, T> implements Comparator<T>
{
  /** @return the value the item is compared by */
  protected abstract C getComparable(T item);

  @Override
  public int compare(final T first, final T second)
  {
    return getComparable(first).compareTo(getComparable(second));
  }
}
