package net.gallanix.commons.core.progress;

/** Helpers for cancelable work. */
public final class ProgressUtilities
{
  private ProgressUtilities()
  {
  }

  /**
   * Throws an {@link InterruptedException} if the cancelable is canceled or the current thread
   * was interrupted.
   */
  public static void checkInterrupted(ICancelable cancelable) throws InterruptedException
  {
    if ((cancelable != null && cancelable.isCanceled()) || Thread.interrupted())
    {
      throw new InterruptedException("Canceled"); //$NON-NLS-1$
    }
  }
}
