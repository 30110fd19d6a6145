package de.gallanix.lib.collection;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.collections.Closure;

/**
 * Helpers for collections.
 */
public final class CollectionUtilities
{
  private CollectionUtilities()
  {
  }

  /** Runs the closure on each element of a copy, so the closure may change the collection. */
  public static void forAllDoModifiable(final Collection<?> collection, final Closure closure)
  {
    for (final Object element : new ArrayList<Object>(collection))
    {
      closure.execute(element);
    }
  }
}
