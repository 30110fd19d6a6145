package net.gallanix.commons.core.util;

/** A block of code without arguments and result. */
public interface IBlock extends IExceptionThrowingBlock<RuntimeException>
{
  @Override
  void execute();
}
