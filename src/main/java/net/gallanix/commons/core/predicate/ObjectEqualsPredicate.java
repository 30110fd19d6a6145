/*
 * Accepts a value when ObjectUtilities.equals reports it equal to the object stored at
 * construction, which stays fixed for the predicate's lifetime.
 */
package net.gallanix.commons.core.predicate;

import net.gallanix.commons.core.util.ObjectUtilities;

/** Accepts values equal to a given object. */
public class ObjectEqualsPredicate<T> implements IPredicate<T>
{
  private final Object object;

  public ObjectEqualsPredicate(Object object)
  {
    this.object = object;
  }

  @Override
  public boolean evaluate(T value)
  {
    return ObjectUtilities.equals(object, value);
  }
}
