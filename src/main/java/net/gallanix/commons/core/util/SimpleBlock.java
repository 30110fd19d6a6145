package net.gallanix.commons.core.util;

/** Base class for simple blocks: subclasses implement {@link #execute()}. */
public abstract class SimpleBlock implements ISimpleBlock
{
  @Override
  public abstract void execute();
}
