package net.gallanix.commons.core.progress;

import java.lang.reflect.InvocationTargetException;

/** Work that reports progress and stops with an InterruptedException once canceled. */
public interface IInterruptableRunnableWithProgress
{
  void run(IProgressMonitor monitor, ICancelable cancelable) throws InvocationTargetException, InterruptedException;
}
