package net.gallanix.commons.core.progress;

/**
 * Receives the progress of a task: a task begins with its total amount of work (or unknown
 * total), units of work are reported as done, and the task ends with {@link #done()}. The
 * monitor also tells whether the user canceled the task.
 */
public interface IProgressMonitor extends IObservableCancelable
{
  /** Total work value for tasks whose amount of work is not known. */
  int UNKNOWN = -1;

  void beginTask(String name, int totalWork);

  void beginTaskWithUnknownTotalWork(String name);

  void subTask(String name);

  void worked(int work);

  void done();
}
