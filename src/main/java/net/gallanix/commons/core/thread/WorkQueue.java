/*
 * Runs submitted jobs on a bounded set of threads created on demand. execute queues the job and
 * starts a new worker only while fewer than maxWorkers exist. Each worker takes jobs until it
 * finds the queue empty, then lowers the worker count and ends. The job list and all counters are
 * guarded by the queue's own monitor. Listener notifications happen outside that monitor, using
 * values captured inside it.
 */
package net.gallanix.commons.core.thread;

import java.util.LinkedList;

import net.gallanix.commons.core.exception.CentralExceptionHandling;
import net.gallanix.commons.core.logging.ILogger;
import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;

/**
 * Runs jobs in at most a given number of worker threads. Jobs wait in a queue until a worker is
 * free; listeners hear the number of active workers and waiting jobs. Worker threads are started
 * on demand and end when the queue is empty.
 */
public class WorkQueue
{
  private final ILogger logger;
  private final String name;
  private final int maxWorkers;
  private final boolean daemon;
  private final int threadPriority;
  private final boolean lastInFirstOut;
  /**
   * Jobs are always added at the tail. Workers take from the tail for last-in-first-out, otherwise
   * from the head.
   */
  private final LinkedList<Runnable> jobs = new LinkedList<Runnable>();
  private final ListenerList<IWorkQueueListener> listeners = new ListenerList<IWorkQueueListener>();
  /**
   * Number of live worker threads, never above maxWorkers. It is raised in execute and lowered by
   * a worker that finds the queue empty, both under the lock.
   */
  private int workerCount;
  private int activeWorkersCount;
  /**
   * Only grows, giving thread names such as name-1, name-2 and so on.
   */
  private int threadNumber;

  public WorkQueue(ILogger logger, String name, int maxWorkers, boolean daemon, int threadPriority, boolean lastInFirstOut)
  {
    Ensure.ensureArgumentTrue("maxWorkers must be > 0", maxWorkers > 0); //$NON-NLS-1$
    this.logger = logger;
    this.name = name;
    this.maxWorkers = maxWorkers;
    this.daemon = daemon;
    // Clamps the priority into the range Thread accepts, so setPriority never throws: 20 becomes
    // Thread.MAX_PRIORITY and -3 becomes Thread.MIN_PRIORITY.
    this.threadPriority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, threadPriority));
    this.lastInFirstOut = lastInFirstOut;
  }

  public void addListener(IWorkQueueListener listener)
  {
    listeners.add(listener);
  }

  public void removeListener(IWorkQueueListener listener)
  {
    listeners.remove(listener);
  }

  public void execute(Runnable job)
  {
    Ensure.ensureArgumentNotNull(job);
    final int waiting;
    synchronized (this)
    {
      jobs.addLast(job);
      waiting = jobs.size();
      // A thread is started on each call while the count is below the limit, even if running
      // workers would soon be free. With maxWorkers 2, two quick calls start two threads and a
      // third only queues its job.
      if (workerCount < maxWorkers)
      {
        workerCount++;
        final Thread thread = new Thread(CentralExceptionHandling.createThreadGroup(name), new Worker(), name + "-" + (++threadNumber)); //$NON-NLS-1$
        thread.setDaemon(daemon);
        thread.setPriority(threadPriority);
        thread.start();
      }
    }
    // Fired after the lock is released, with the size seen inside it, so listeners cannot hold up
    // the queue. Reports from racing threads may arrive out of order.
    fireWaitingJobsCountChanged(waiting);
  }

  public synchronized int getWaitingJobsCount()
  {
    return jobs.size();
  }

  public synchronized int getActiveWorkersCount()
  {
    return activeWorkersCount;
  }

  private void fireWaitingJobsCountChanged(final int count)
  {
    listeners.forAllDo(new IClosure<IWorkQueueListener>()
    {
      @Override
      public void execute(IWorkQueueListener listener)
      {
        listener.waitingJobsCountChanged(count);
      }
    });
  }

  private void fireActiveWorkersCountChanged(final int count)
  {
    listeners.forAllDo(new IClosure<IWorkQueueListener>()
    {
      @Override
      public void execute(IWorkQueueListener listener)
      {
        listener.activeWorkersCountChanged(count);
      }
    });
  }

  private final class Worker implements Runnable
  {
    @Override
    public void run()
    {
      while (true)
      {
        final Runnable job;
        final int waiting;
        final int active;
        synchronized (WorkQueue.this)
        {
          // The empty check and the decrement happen under the same lock as execute. A job added
          // at that moment is therefore either picked up here or makes execute start a fresh
          // worker.
          if (jobs.isEmpty())
          {
            workerCount--;
            return;
          }
          job = lastInFirstOut ? jobs.removeLast() : jobs.removeFirst();
          waiting = jobs.size();
          active = ++activeWorkersCount;
        }
        fireWaitingJobsCountChanged(waiting);
        fireActiveWorkersCountChanged(active);
        // A failing job is logged and passed to central handling, and the worker then goes on to
        // the next job.
        try
        {
          job.run();
        }
        catch (RuntimeException exception)
        {
          if (logger != null)
          {
            logger.error("Job of work queue " + name + " failed", exception); //$NON-NLS-1$ //$NON-NLS-2$
          }
          CentralExceptionHandling.getInstance().handle(exception);
        }
        final int stillActive;
        synchronized (WorkQueue.this)
        {
          // Lowered after each job, so activeWorkersCount counts jobs in progress while
          // workerCount counts live threads.
          stillActive = --activeWorkersCount;
        }
        fireActiveWorkersCountChanged(stillActive);
      }
    }
  }
}
