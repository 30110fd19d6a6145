/*
 * A JProgressBar that also serves as a progress monitor. Each monitor call is forwarded to the
 * event thread, where it updates the bar's model and its painted string. The task name and the
 * worked sum are kept in fields touched only inside those runnables. Cancellation is held in a
 * DefaultCancelable that setCanceled sets and the work polls through isCanceled.
 */
package net.gallanix.commons.swing.dialog.progress;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import net.gallanix.commons.core.progress.DefaultCancelable;
import net.gallanix.commons.core.progress.ICanceledListener;
import net.gallanix.commons.core.progress.IProgressMonitor;

/**
 * Progress bar that is a progress monitor; it may be told from any thread and shows the task and
 * subtask names in the bar.
 */
public class ProgressMonitorBar extends JProgressBar implements IProgressMonitor
{
  private final DefaultCancelable cancelable = new DefaultCancelable();
  private String taskName = ""; //$NON-NLS-1$
  private int worked;

  public ProgressMonitorBar()
  {
    // The range is 0 to 100 until the first beginTask sets the real maximum.
    super(0, 100);
  }

  /**
   * Runs at once on the event thread and queues the runnable otherwise, so calls from one thread
   * keep their order.
   */
  private static void onEventThread(Runnable runnable)
  {
    if (SwingUtilities.isEventDispatchThread())
    {
      runnable.run();
    }
    else
    {
      SwingUtilities.invokeLater(runnable);
    }
  }

  @Override
  public void beginTask(final String name, final int totalWork)
  {
    onEventThread(() -> {
      taskName = name == null ? "" : name; //$NON-NLS-1$
      worked = 0;
      setIndeterminate(totalWork <= 0);
      // Value, extent and minimum go to 0 and the maximum to the total, at least 1. A total of 0
      // gives a range of 0 to 1 with an indeterminate bar.
      getModel().setRangeProperties(0, 0, 0, Math.max(totalWork, 1), false);
      setString(taskName);
      setStringPainted(taskName.length() > 0);
    });
  }

  @Override
  public void beginTaskWithUnknownTotalWork(String name)
  {
    beginTask(name, UNKNOWN);
  }

  @Override
  public void subTask(final String name)
  {
    onEventThread(() -> {
      // With task Copy and subtask a.txt the bar reads Copy: a.txt; without a task name only the
      // subtask shows.
      final String text = taskName.length() == 0 ? name : taskName + ": " + name; //$NON-NLS-1$
      setString(text);
      setStringPainted(text != null && text.length() > 0);
    });
  }

  @Override
  public void worked(final int work)
  {
    onEventThread(() -> {
      // The value is the sum of all worked increments since the last beginTask.
      worked += work;
      getModel().setValue(worked);
    });
  }

  @Override
  public void done()
  {
    onEventThread(() -> {
      setIndeterminate(false);
      // Fills the bar to its maximum and stops the indeterminate animation.
      getModel().setValue(getModel().getMaximum());
    });
  }

  @Override
  public boolean isCanceled()
  {
    // Read directly rather than on the event thread, so the working thread can poll it.
    return cancelable.isCanceled();
  }

  /** Marks the task as cancelled (or not); cancelling tells the cancel listeners. */
  public void setCanceled(boolean canceled)
  {
    cancelable.setCanceled(canceled);
  }

  @Override
  public void addCanceledListener(ICanceledListener listener)
  {
    cancelable.addCanceledListener(listener);
  }

  @Override
  public void removeCanceledListener(ICanceledListener listener)
  {
    cancelable.removeCanceledListener(listener);
  }
}
