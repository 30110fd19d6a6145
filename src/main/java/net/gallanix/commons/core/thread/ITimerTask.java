package net.gallanix.commons.core.thread;

/** A task run by an {@link ITimer}. */
public interface ITimerTask extends Runnable
{
}
