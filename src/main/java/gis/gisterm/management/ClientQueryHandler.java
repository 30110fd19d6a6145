/*
 * Runs queries in the background on one shared work queue. init must run once before any dispatch,
 * because dispatch requires the queue and init requires it to be unset. Each dispatch marks the
 * query as scheduled and hands the queue a runnable. That runnable switches the busy animation on
 * around execution and reports start and finish to the statistics builder.
 */
package gis.gisterm.management;

import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.gisterm.map.layer.datasource.query.IQueryExecutable;
import gis.gisterm.map.layer.datasource.query.IQueryExecutionStatisticsBuilder;
import gis.services.BusyUtilities;

import net.gallanix.commons.core.thread.IWorkQueueListener;
import net.gallanix.commons.core.thread.WorkQueue;
import net.gallanix.commons.core.util.Ensure;

/**
 * Kontrolliert die Ausführung der Queries im Hintergrund.
 */
public final class ClientQueryHandler {
  /**
   * Set once by init and never reset, so a second call to init meets the ensureNull check.
   */
  private static WorkQueue workQueue;

  private ClientQueryHandler() {
  }

  public static void dispatch(IQueryExecutable executable,
      IQueryExecutionStatisticsBuilder statisticsBuilder) {
    Runnable queryRunnable = createQueryExecutionRunnable(executable, statisticsBuilder);
    dispatch(statisticsBuilder, queryRunnable);
  }

  public static void dispatch(IClientQuery query, IQueryExecutionStatisticsBuilder statisticsBuilder) {
    Runnable queryRunnable = createQueryExecutionRunnable(query, statisticsBuilder);
    dispatch(statisticsBuilder, queryRunnable);
  }

  private static void dispatch(IQueryExecutionStatisticsBuilder statisticsBuilder, Runnable queryRunnable) {
    Ensure.ensureNotNull(workQueue);
    statisticsBuilder.queryScheduled();
    // The logging context is set on the calling thread only while the runnable is handed to the
    // queue.
    GIStermModule.setGistermLoggingContext();
    workQueue.execute(queryRunnable);
    GIStermModule.removeGistermLoggingContext();
  }

  private static Runnable createQueryExecutionRunnable(final IQueryExecutable executable,
      final IQueryExecutionStatisticsBuilder statisticsBuilder) {
    return new Runnable() {
      @Override
      public void run() {
        BusyUtilities.setBusyAnimation(true);
        try {
          statisticsBuilder.queryExecutionStarted();
          executable.execute();
        }
        catch (InterruptedException e) {
          executable.getQueryResultListener().queryInterrupted(executable);
        }
        catch (Exception e) {
          executable.getQueryResultListener().queryFailed(executable, e);
        }
        finally {
          BusyUtilities.setBusyAnimation(false);
        }
        statisticsBuilder.queryExecutionFinished();
      }
    };
  }

  private static Runnable createQueryExecutionRunnable(final IClientQuery query,
      final IQueryExecutionStatisticsBuilder statisticsBuilder) {
    return new Runnable() {
      @Override
      public void run() {
        BusyUtilities.setBusyAnimation(true);
        try {
          statisticsBuilder.queryExecutionStarted();
          query.execute();
        }
        finally {
          BusyUtilities.setBusyAnimation(false);
        }
        statisticsBuilder.queryExecutionFinished();
      }
    };
  }

  public static void init(int maxConcurrentQueries, IWorkQueueListener listener) {
    Ensure.ensureNull(workQueue);
    workQueue =
        new WorkQueue(Logging.getLogger(WorkQueue.class),
                      "QueryExecutable", maxConcurrentQueries, false, 1, false);
    workQueue.addListener(listener);
  }

}
