package net.gallanix.commons.core.asynchronous;

import net.gallanix.commons.core.exception.CentralExceptionHandling;
import net.gallanix.commons.core.exception.IExceptionHandler;
import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.progress.DefaultCancelable;
import net.gallanix.commons.core.util.Ensure;

/**
 * Processes jobs one after the other in a background thread. A new job cancels the running one,
 * and only the newest waiting job is kept: older waiting jobs are dropped. The busy model is true
 * while a job is processed. Failures go to the exception handler.
 */
public class AsynchronousDroppingJobProcessor<T>
{
  private final IJobProcessor<T> processor;
  private final IExceptionHandler exceptionHandler;
  private final BooleanModel busyModel = new BooleanModel(false);
  private T pendingJob;
  private boolean hasPendingJob;
  private DefaultCancelable currentCancelable;
  private Thread worker;
  private boolean disposed;

  public AsynchronousDroppingJobProcessor(IJobProcessor<T> processor, IExceptionHandler exceptionHandler)
  {
    Ensure.ensureArgumentNotNull(processor);
    Ensure.ensureArgumentNotNull(exceptionHandler);
    this.processor = processor;
    this.exceptionHandler = exceptionHandler;
  }

  public BooleanModel getBusyModel()
  {
    return busyModel;
  }

  /** Schedules the job, replacing a waiting job and canceling the running one. */
  public synchronized void startJob(T job)
  {
    Ensure.ensureFalse("Processor already disposed", disposed); //$NON-NLS-1$
    pendingJob = job;
    hasPendingJob = true;
    if (currentCancelable != null)
    {
      currentCancelable.cancel();
    }
    if (worker == null)
    {
      busyModel.setValue(true);
      worker = new Thread(CentralExceptionHandling.createThreadGroup("AsynchronousJobProcessor"), new Runnable() //$NON-NLS-1$
      {
        @Override
        public void run()
        {
          processJobs();
        }
      }, "AsynchronousJobProcessor"); //$NON-NLS-1$
      worker.setDaemon(true);
      worker.start();
    }
  }

  /** Drops a waiting job and cancels the running one; no more jobs are accepted. */
  public synchronized void dispose()
  {
    disposed = true;
    hasPendingJob = false;
    pendingJob = null;
    if (currentCancelable != null)
    {
      currentCancelable.cancel();
    }
  }

  private void processJobs()
  {
    while (true)
    {
      final T job;
      final DefaultCancelable cancelable;
      synchronized (this)
      {
        if (!hasPendingJob)
        {
          worker = null;
          currentCancelable = null;
          busyModel.setValue(false);
          return;
        }
        job = pendingJob;
        pendingJob = null;
        hasPendingJob = false;
        cancelable = new DefaultCancelable();
        currentCancelable = cancelable;
      }
      try
      {
        processor.process(cancelable, job);
      }
      catch (InterruptedException exception)
      {
        // canceled in favour of a newer job
      }
      catch (Throwable exception)
      {
        exceptionHandler.handle(exception);
      }
    }
  }
}
