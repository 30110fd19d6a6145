package net.gallanix.commons.core.exception;

import net.gallanix.commons.core.util.Ensure;

/**
 * Hands exceptions that nobody else handles to the registered {@link IExceptionHandler}. Until a
 * handler is set, exceptions are printed to the error stream.
 */
public final class CentralExceptionHandling implements IExceptionHandler
{
  private static final CentralExceptionHandling INSTANCE = new CentralExceptionHandling();

  private static final IExceptionHandler DEFAULT_HANDLER = new IExceptionHandler()
  {
    @Override
    public void handle(Throwable exception)
    {
      exception.printStackTrace();
    }
  };

  private static volatile IExceptionHandler handler = DEFAULT_HANDLER;

  private CentralExceptionHandling()
  {
  }

  public static CentralExceptionHandling getInstance()
  {
    return INSTANCE;
  }

  public static void setHandler(IExceptionHandler exceptionHandler)
  {
    Ensure.ensureArgumentNotNull(exceptionHandler);
    handler = exceptionHandler;
  }

  public static IExceptionHandler getHandler()
  {
    return handler;
  }

  /** Passes the exception to the registered handler. */
  @Override
  public void handle(Throwable exception)
  {
    Ensure.ensureArgumentNotNull(exception);
    try
    {
      handler.handle(exception);
    }
    catch (RuntimeException handlerException)
    {
      exception.printStackTrace();
      handlerException.printStackTrace();
    }
  }

  /** Creates a thread group whose uncaught exceptions go to the central handler. */
  public static ThreadGroup createThreadGroup()
  {
    return createThreadGroup("CentralExceptionHandling"); //$NON-NLS-1$
  }

  public static ThreadGroup createThreadGroup(String name)
  {
    return new ThreadGroup(name)
    {
      @Override
      public void uncaughtException(Thread thread, Throwable exception)
      {
        if (exception instanceof ThreadDeath)
        {
          return;
        }
        INSTANCE.handle(exception);
      }
    };
  }
}
