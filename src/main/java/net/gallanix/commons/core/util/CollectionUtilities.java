/*
 * Static helpers that walk an Iterable once, in iteration order, to copy, compare, search or
 * transform its elements into a new ArrayList or array. The helpers only read the input.
 * Predicates, closures and transformers are called once for each element visited.
 */
package net.gallanix.commons.core.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.gallanix.commons.core.predicate.IPredicate;

/** Helpers for collections and iterables: filtering, search, transformation. */
public final class CollectionUtilities
{
  private CollectionUtilities()
  {
  }

  /**
   * Returns a new mutable list; an empty iterable gives an empty list.
   */
  public static <T> List<T> copy(Iterable<? extends T> iterable)
  {
    final List<T> result = new ArrayList<T>();
    for (final T element : iterable)
    {
      result.add(element);
    }
    return result;
  }

  /** Compares two collections element by element in iteration order. */
  public static boolean equals(Collection<?> first, Collection<?> second)
  {
    // The same reference, including both being null, counts as equal.
    if (first == second)
    {
      return true;
    }
    // Sizes are compared first, so the walk below can call next on the second iterator without
    // running past its end.
    if (first == null || second == null || first.size() != second.size())
    {
      return false;
    }
    // Order matters: lists [1, 2] and [2, 1] are unequal, and for unordered collections the result
    // depends on both iteration orders.
    final Iterator<?> secondIterator = second.iterator();
    for (final Object element : first)
    {
      if (!ObjectUtilities.equals(element, secondIterator.next()))
      {
        return false;
      }
    }
    return true;
  }

  public static <T> List<T> filter(Iterable<? extends T> iterable, IPredicate<? super T> predicate)
  {
    final List<T> result = new ArrayList<T>();
    for (final T element : iterable)
    {
      if (predicate.evaluate(element))
      {
        result.add(element);
      }
    }
    return result;
  }

  /** Returns the first element accepted by the predicate, or null if there is none. */
  public static <T> T find(Iterable<? extends T> iterable, IPredicate<? super T> predicate)
  {
    for (final T element : iterable)
    {
      // A null element accepted by the predicate is returned as null, which the caller cannot tell
      // apart from no match.
      if (predicate.evaluate(element))
      {
        return element;
      }
    }
    return null;
  }

  /** Returns the first element accepted by the predicate, or null if there is none. */
  public static <T> T getFirst(Iterable<? extends T> iterable, IPredicate<? super T> predicate)
  {
    return find(iterable, predicate);
  }

  public static <T> void forAllDo(Iterable<? extends T> iterable, IClosure<? super T> closure)
  {
    for (final T element : iterable)
    {
      closure.execute(element);
    }
  }

  public static <I, O> List<O> transform(Iterable<? extends I> iterable, ITransformer<? super I, ? extends O> transformer)
  {
    final List<O> result = new ArrayList<O>();
    for (final I element : iterable)
    {
      result.add(transformer.transform(element));
    }
    return result;
  }

  public static <T> T[] toArray(Iterable<? extends T> iterable, Class<T> componentType)
  {
    return ArrayUtilities.toArray(iterable, componentType);
  }

  /**
   * The transformed list is built first, then copied into a new array of componentType. A result
   * not assignable to that type makes toArray throw ArrayStoreException.
   */
  @SuppressWarnings("unchecked")
  public static <I, O> O[] toArray(Iterable<? extends I> iterable, Class<O> componentType, ITransformer<? super I, ? extends O> transformer)
  {
    final List<O> list = transform(iterable, transformer);
    return list.toArray((O[]) Array.newInstance(componentType, list.size()));
  }
}
