/*
 * Declares three ways to run progress-reporting work: with cancelability chosen per call, with no
 * interruption possible, or with a cancelable the work can poll.
 */
package net.gallanix.commons.core.progress;

import java.lang.reflect.InvocationTargetException;

/** Runs work with progress, e.g. in a progress dialog. */
public interface IRunnableContext
{
  void run(boolean cancelable, IRunnableWithProgress runnable) throws InvocationTargetException, InterruptedException;

  void run(INonInterruptableRunnableWithProgress runnable) throws InvocationTargetException;

  void run(IInterruptableRunnableWithProgress runnable) throws InvocationTargetException, InterruptedException;
}
