/*
 * Immutable pair of two values of possibly different types, either of which may be null; equals
 * and hashCode compare both values, so pairs can serve as map keys.
 */
package de.gallanix.lib.tools.object;

import java.util.Objects;

/**
 * An immutable pair of two objects.
 */
public class ObjectPair<A, B>
{
  private final A firstObject;
  private final B secondObject;

  public ObjectPair(final A firstObject, final B secondObject)
  {
    this.firstObject = firstObject;
    this.secondObject = secondObject;
  }

  public A getFirstObject()
  {
    return firstObject;
  }

  public B getSecondObject()
  {
    return secondObject;
  }

  @Override
  public boolean equals(final Object obj)
  {
    // Type arguments are erased, so any two ObjectPair instances with equal parts are equal,
    // whatever their declared types.
    return obj instanceof ObjectPair && Objects.equals(firstObject, ((ObjectPair<?, ?>) obj).firstObject)
        && Objects.equals(secondObject, ((ObjectPair<?, ?>) obj).secondObject);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(firstObject, secondObject);
  }

  @Override
  public String toString()
  {
    return "(" + firstObject + ", " + secondObject + ")";
  }
}
