package net.gallanix.commons.core.predicate;

/** A predicate accepting every value. */
public class AcceptAllPredicate<T> implements IPredicate<T>
{
  @Override
  public boolean evaluate(T value)
  {
    return true;
  }
}
