package net.gallanix.commons.core.thread;

/** Hears how many workers of a work queue are busy and how many jobs wait. */
public interface IWorkQueueListener
{
  void activeWorkersCountChanged(int activeWorkersCount);

  void waitingJobsCountChanged(int waitingJobsCount);
}
