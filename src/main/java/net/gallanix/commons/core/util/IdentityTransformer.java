package net.gallanix.commons.core.util;

/** A transformer returning its input unchanged. */
public class IdentityTransformer<T> implements ITransformer<T, T>
{
  @Override
  public T transform(T input)
  {
    return input;
  }
}
