package net.gallanix.commons.core.progress;

import java.lang.reflect.InvocationTargetException;

/** Work that reports progress and may be interrupted; failures come wrapped. */
public interface IRunnableWithProgress
{
  void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException;
}
