package net.gallanix.commons.core.asynchronous;

import net.gallanix.commons.core.progress.ICancelable;

/** Processes one job; should stop with an InterruptedException once the cancelable is canceled. */
public interface IJobProcessor<T>
{
  void process(ICancelable cancelable, T job) throws InterruptedException;
}
