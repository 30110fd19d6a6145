package net.gallanix.commons.core.predicate;

/** Decides whether a value is accepted. */
public interface IPredicate<T>
{
  boolean evaluate(T value);
}
