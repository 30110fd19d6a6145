package net.gallanix.commons.core.provider;

/** Provides an object on demand. */
public interface IProvider<T>
{
  T getObject();
}
