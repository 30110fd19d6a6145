package net.gallanix.commons.core.creation;

/** Creates instances of T without checked exceptions. */
public interface ISimpleFactory<T> extends IFactory<T, RuntimeException>
{
  @Override
  T createInstance();
}
