/*
 * Backs the set with the key set of a WeakHashMap, so an element with no other strong reference
 * can vanish after garbage collection. Size and iteration may therefore shrink between calls.
 * Every operation delegates to that set.
 */
package de.gallanix.lib.collection;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Set that holds its elements weakly: an element no longer used elsewhere leaves the set.
 */
public class WeakHashSet<E> extends AbstractSet<E>
{
  /**
   * The Boolean values are only the map's placeholders.
   */
  private final Set<E> elements = Collections.newSetFromMap(new WeakHashMap<E, Boolean>());

  @Override
  public boolean add(final E element)
  {
    return elements.add(element);
  }

  @Override
  public boolean remove(final Object element)
  {
    return elements.remove(element);
  }

  @Override
  public boolean contains(final Object element)
  {
    return elements.contains(element);
  }

  @Override
  public Iterator<E> iterator()
  {
    return elements.iterator();
  }

  @Override
  public int size()
  {
    return elements.size();
  }
}
