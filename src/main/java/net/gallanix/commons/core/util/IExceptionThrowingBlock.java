package net.gallanix.commons.core.util;

/** A block of code without arguments that may throw an exception of type E. */
public interface IExceptionThrowingBlock<E extends Throwable>
{
  void execute() throws E;
}
