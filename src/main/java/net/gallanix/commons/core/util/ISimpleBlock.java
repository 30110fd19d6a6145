package net.gallanix.commons.core.util;

/** A block of code that throws no checked exceptions. */
public interface ISimpleBlock extends IBlock
{
}
