package net.gallanix.commons.core.util;

/** Executes an operation on one input, possibly throwing an exception of type E. */
public interface IExceptionThrowingClosure<T, E extends Throwable>
{
  void execute(T input) throws E;
}
