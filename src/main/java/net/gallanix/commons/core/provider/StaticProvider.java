package net.gallanix.commons.core.provider;

/** Provides always the same object, given at construction. */
public class StaticProvider<T> implements IProvider<T>
{
  private final T object;

  public StaticProvider(T object)
  {
    this.object = object;
  }

  @Override
  public T getObject()
  {
    return object;
  }
}
