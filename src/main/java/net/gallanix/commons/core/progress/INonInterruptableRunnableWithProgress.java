package net.gallanix.commons.core.progress;

import java.lang.reflect.InvocationTargetException;

/** Work that reports progress and cannot be interrupted; failures come wrapped. */
public interface INonInterruptableRunnableWithProgress
{
  void run(IProgressMonitor monitor) throws InvocationTargetException;
}
