/*
 * Exposes work-queue statistics over JMX. The number of work queues is fixed at construction. The
 * active and waiting query counts are pushed in through the IWorkQueueListener callbacks and read
 * back by the MBean getters. Each callback stores the new count and broadcasts an
 * AttributeChangeNotification carrying the old and new values. getNotificationInfo advertises that
 * notification type to JMX clients.
 */
package de.gallanix.gis.gisterm.jmx;

import javax.management.AttributeChangeNotification;
import javax.management.MBeanNotificationInfo;
import javax.management.NotificationBroadcasterSupport;

import net.gallanix.commons.core.thread.IWorkQueueListener;

public class GISterm extends NotificationBroadcasterSupport implements
    GIStermMBean,
    IWorkQueueListener {

  public static final String NUMBER_OF_WAITING_QUERIES = "NumberOfWaitingQueries"; //$NON-NLS-1$
  public static final String NUMBER_OF_ACTIVE_QUERIES = "NumberOfActiveQueries"; //$NON-NLS-1$

  private final int maxConcurrentQueries;
  private int activeWorkersCount = 0;
  /**
   * Shared by both callbacks, so notifications about either attribute form one sequence that
   * starts at 0 and grows by one per notification.
   */
  private int sequenceNumber;
  private int waitingQueriesCount = 0;

  public GISterm(int maxConcurrentQueries) {
    this.maxConcurrentQueries = maxConcurrentQueries;
  }

  @Override
  public int getNumberOfWorkqueues() {
    return maxConcurrentQueries;
  }

  @Override
  public int getNumberOfActiveQueries() {
    return activeWorkersCount;
  }

  @Override
  public int getNumberOfWaitingQueries() {
    return waitingQueriesCount;
  }

  @Override
  public void activeWorkersCountChanged(int newActiveWorkersCount) {
    // The previous value is captured before the field is overwritten so the notification reports
    // the transition, e.g. old value 2 and new value 3 when a third query becomes active.
    final int oldCount = activeWorkersCount;
    activeWorkersCount = newActiveWorkersCount;
    sendNotification(new AttributeChangeNotification(
        this,
        sequenceNumber++,
        System.currentTimeMillis(),
        "number of active queries changed", //$NON-NLS-1$
        NUMBER_OF_ACTIVE_QUERIES,
        "int", //$NON-NLS-1$
        oldCount,
        activeWorkersCount));
  }

  @Override
  public MBeanNotificationInfo[] getNotificationInfo() {
    // Only the attribute-change type is declared, matching the AttributeChangeNotification objects
    // sent by the two callbacks.
    String[] types = new String[]{
        AttributeChangeNotification.ATTRIBUTE_CHANGE
    };
    String name = AttributeChangeNotification.class.getName();
    String description = "An attribute of this MBean has changed"; //$NON-NLS-1$

    MBeanNotificationInfo info = new MBeanNotificationInfo(
        types,
        name,
        description);

    return new MBeanNotificationInfo[]{
        info
    };
  }

  @Override
  public void waitingJobsCountChanged(int waitingJobsCount) {
    final int oldCount = waitingQueriesCount;
    waitingQueriesCount = waitingJobsCount;
    sendNotification(new AttributeChangeNotification(
        this,
        sequenceNumber++,
        System.currentTimeMillis(),
        "number of waiting queries changed", //$NON-NLS-1$
        NUMBER_OF_WAITING_QUERIES,
        "int", //$NON-NLS-1$
        oldCount,
        waitingQueriesCount));
  }
}
