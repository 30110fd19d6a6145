package net.gallanix.commons.core.creation;

/** Creates instances of T; creation may fail with an exception of type E. */
public interface IFactory<T, E extends Exception>
{
  T createInstance() throws E;
}
