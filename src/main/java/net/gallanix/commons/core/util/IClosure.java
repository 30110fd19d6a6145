package net.gallanix.commons.core.util;

/** Executes an operation on one input. */
public interface IClosure<T> extends IExceptionThrowingClosure<T, RuntimeException>
{
  @Override
  void execute(T input);
}
