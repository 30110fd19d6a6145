package net.gallanix.commons.core.model.listener;

import net.gallanix.commons.core.util.IClosure;

/** A closure that notifies one listener of type L. */
public interface IListenerClosure<L> extends IClosure<L>
{
}
