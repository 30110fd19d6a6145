package net.gallanix.commons.core.thread;

/** Runs tasks after a delay in a background thread. */
public interface ITimer
{
  /** Runs the task once after the delay in milliseconds. */
  void schedule(ITimerTask task, long delay);

  /** Discards all scheduled tasks and stops the timer. */
  void cancel();
}
