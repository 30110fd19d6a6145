/*
 * Runs one piece of work with a modal progress dialog. runWork builds a ProgressMonitorBar and its
 * dialog and runs the work in a second thread when called on the event thread, or in the caller's
 * thread otherwise. It disposes the dialog when the work ends. Any throwable from the work is
 * stored and rethrown once the work is over, so the caller sees it much as if it had run the work
 * itself. The three run methods only adapt their runnable kinds to IWork; the static helper turns
 * failures into unchecked exceptions.
 */
package net.gallanix.commons.swing.dialog.progress;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.IRunnableContext;
import net.gallanix.commons.core.progress.IRunnableWithProgress;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.BasicDialogResources;
import net.gallanix.commons.swing.util.GuiUtilities;

/**
 * Runs work in a background thread while a modal dialog shows its progress; the calling thread
 * waits for the work, and its exceptions are thrown on to the caller.
 */
public class ProgressMonitorDialog implements IRunnableContext
{
  /**
   * Common shape of the three runnable kinds, so runWork treats them alike.
   */
  private interface IWork
  {
    void run(IProgressMonitor monitor, ICancelable cancelable) throws Exception;
  }

  private final Component parentComponent;
  private final String title;

  public ProgressMonitorDialog(Component parentComponent, String title)
  {
    this.parentComponent = parentComponent;
    this.title = title;
  }

  /** Runs the runnable with an indeterminate progress under the given task name. */
  public static void runNonInterruptableWithUnknownProgress(Component parentComponent, String title,
      final String taskName, final Runnable runnable)
  {
    try
    {
      new ProgressMonitorDialog(parentComponent, title).run(new INonInterruptableRunnableWithProgress()
      {
        @Override
        public void run(IProgressMonitor monitor)
        {
          monitor.beginTaskWithUnknownTotalWork(taskName);
          runnable.run();
          monitor.done();
        }
      });
    }
    catch (final InvocationTargetException e)
    {
      // A failure of the runnable comes out unchecked, with the runnable's own exception as cause.
      throw new IllegalStateException(e.getCause());
    }
  }

  @Override
  public void run(boolean cancelable, final IRunnableWithProgress runnable)
      throws InvocationTargetException, InterruptedException
  {
    // The flag decides only whether a cancel button shows; the work sees cancellation through the
    // monitor it is given.
    runWork(cancelable, (monitor, cancel) -> runnable.run(monitor));
  }

  @Override
  public void run(final INonInterruptableRunnableWithProgress runnable) throws InvocationTargetException
  {
    try
    {
      // No cancel button, since this work cannot be interrupted.
      runWork(false, (monitor, cancel) -> runnable.run(monitor));
    }
    catch (final InterruptedException e)
    {
      // The interrupt flag is restored before wrapping, because this signature cannot throw
      // InterruptedException.
      Thread.currentThread().interrupt();
      throw new InvocationTargetException(e);
    }
  }

  @Override
  public void run(final IInterruptableRunnableWithProgress runnable)
      throws InvocationTargetException, InterruptedException
  {
    runWork(true, (monitor, cancel) -> runnable.run(monitor, cancel));
  }

  private void runWork(boolean cancelable, final IWork work) throws InvocationTargetException, InterruptedException
  {
    final ProgressMonitorBar bar = new ProgressMonitorBar();
    final JDialog dialog = createDialog(bar, cancelable);
    // A one-element array lets the lambda hand its failure back. It is read only after the work
    // ended, either after join or in the same thread.
    final Throwable[] failure = new Throwable[1];
    final Runnable task = () -> {
      try
      {
        // The bar is both monitor and cancelable, so the cancel button's setCanceled reaches the
        // work.
        work.run(bar, bar);
      }
      catch (final Throwable t)
      {
        failure[0] = t;
      }
      finally
      {
        // Dispose is posted in finally, so the dialog closes on success and on failure alike, and
        // does so on the event thread.
        SwingUtilities.invokeLater(() -> dialog.dispose());
      }
    };
    // On the event thread the work must run elsewhere. The modal setVisible blocks here but keeps
    // handling events, including the dispose posted when the work ends; join then waits for the
    // thread to finish.
    if (SwingUtilities.isEventDispatchThread())
    {
      final Thread thread = new Thread(task, "Progress: " + title); //$NON-NLS-1$
      thread.start();
      dialog.setVisible(true);
      thread.join();
    }
    else
    {
      // Off the event thread the show is posted before the work starts, so the dispose posted at
      // the end is queued after it and closes the dialog.
      SwingUtilities.invokeLater(() -> dialog.setVisible(true));
      task.run();
    }
    rethrow(failure[0]);
  }

  /**
   * Checked exceptions declared here and unchecked ones are thrown as they are; only other checked
   * exceptions are wrapped. An IOException becomes an InvocationTargetException with it as cause,
   * while an IllegalArgumentException passes unchanged.
   */
  private static void rethrow(Throwable failure) throws InvocationTargetException, InterruptedException
  {
    if (failure == null)
    {
      return;
    }
    if (failure instanceof InvocationTargetException)
    {
      throw (InvocationTargetException) failure;
    }
    if (failure instanceof InterruptedException)
    {
      throw (InterruptedException) failure;
    }
    if (failure instanceof RuntimeException)
    {
      throw (RuntimeException) failure;
    }
    if (failure instanceof Error)
    {
      throw (Error) failure;
    }
    throw new InvocationTargetException(failure);
  }

  private JDialog createDialog(final ProgressMonitorBar bar, boolean cancelable)
  {
    final JDialog dialog = GuiUtilities.createDialog(parentComponent, title);
    dialog.setModal(true);
    // The window frame cannot close the dialog; it goes away only when the work ends.
    dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    final JPanel panel = new JPanel(new BorderLayout(8, 8));
    panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    bar.setPreferredSize(new Dimension(360, bar.getPreferredSize().height + 6));
    panel.add(bar, BorderLayout.CENTER);
    if (cancelable)
    {
      final JButton cancelButton = new JButton();
      cancelButton.setAction(new SmartAction(BasicDialogResources.CANCEL_TEXT_SMART)
      {
        @Override
        protected void execute(Component parent)
        {
          // Cancel only sets the flag and disables the button. The work decides when to stop, and
          // the dialog stays until it does.
          bar.setCanceled(true);
          cancelButton.setEnabled(false);
        }
      });
      final JPanel buttons = new JPanel();
      buttons.add(cancelButton);
      panel.add(buttons, BorderLayout.SOUTH);
    }
    dialog.setContentPane(panel);
    dialog.pack();
    GuiUtilities.centerToParent(dialog);
    return dialog;
  }
}
