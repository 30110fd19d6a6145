/*
 * Shows the progress of work that runs in the calling thread, in a dialog fed from a shared model.
 * The IProgressMonitor calls change only the InternalProgressDialogModel. Its change events drive
 * updateView, which copies the model into the labels and the bar on the event thread. beginTask
 * opens the dialog and done disposes it, so one monitor can serve several tasks in turn.
 * Cancelling is not offered; the cancel methods delegate to NonCancelable.
 */
package net.gallanix.commons.swing.dialog.progress;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import net.gallanix.commons.core.progress.ICanceledListener;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.NonCancelable;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.util.GuiUtilities;

/**
 * Progress monitor for work that runs in the calling thread: a dialog opens with the task and
 * closes when it is done. The state is kept in a model that the dialog shows.
 */
public class InternalProgressDialog implements IProgressMonitor
{
  private final Component parentComponent;
  private final String title;
  private final InternalProgressDialogModel model;
  private final JLabel taskLabel = new JLabel(" "); //$NON-NLS-1$
  private final JLabel subTaskLabel = new JLabel(" "); //$NON-NLS-1$
  private final JProgressBar bar = new JProgressBar();
  /**
   * Built by open and set back to null by done; both steps are handed to
   * GuiUtilities.invokeLaterIfNecessary.
   */
  private JDialog dialog;

  public InternalProgressDialog(Component parentComponent, String title, InternalProgressDialogModel model)
  {
    Ensure.ensureArgumentNotNull(model);
    this.parentComponent = parentComponent;
    this.title = title;
    this.model = model;
    // Every model change, from any monitor method, refreshes the view.
    model.addChangeListener(() -> updateView());
  }

  private void updateView()
  {
    final Runnable update = () -> {
      taskLabel.setText(model.getTaskName());
      // A single space keeps the subtask label's height when there is no subtask, so the dialog
      // does not change size.
      subTaskLabel.setText(model.getSubTaskName().length() == 0 ? " " : model.getSubTaskName()); //$NON-NLS-1$
      // An unknown total (0 or less) shows an indeterminate bar until the model is finished. The
      // maximum is at least 1, so a total of 0 gives a range of 0 to 1.
      bar.setIndeterminate(model.getTotalWork() <= 0 && !model.isFinished());
      bar.setMaximum(Math.max(model.getTotalWork(), 1));
      bar.setValue(model.getWorked());
      // Paints at once instead of waiting for a repaint event. The work runs in the calling
      // thread, and on the event thread queued repaints would wait until it returns.
      if (dialog != null)
      {
        ((JPanel) dialog.getContentPane()).paintImmediately(0, 0, dialog.getWidth(), dialog.getHeight());
      }
    };
    if (SwingUtilities.isEventDispatchThread())
    {
      update.run();
    }
    else
    {
      SwingUtilities.invokeLater(update);
    }
  }

  private void open()
  {
    // A dialog still open from an earlier task is reused.
    if (dialog != null)
    {
      return;
    }
    dialog = GuiUtilities.createDialog(parentComponent, title);
    // The user cannot close the window; only done removes it.
    dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    final JPanel panel = new JPanel(new BorderLayout(6, 6));
    panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    panel.add(taskLabel, BorderLayout.NORTH);
    bar.setPreferredSize(new Dimension(360, bar.getPreferredSize().height));
    panel.add(bar, BorderLayout.CENTER);
    panel.add(subTaskLabel, BorderLayout.SOUTH);
    dialog.setContentPane(panel);
    dialog.pack();
    GuiUtilities.centerToParent(dialog);
    dialog.setVisible(true);
  }

  @Override
  public void beginTask(final String name, final int totalWork)
  {
    GuiUtilities.invokeLaterIfNecessary(() -> open());
    // Resets worked and the subtask name in the model and fires a change that refreshes the view.
    model.beginTask(name, totalWork);
  }

  @Override
  public void beginTaskWithUnknownTotalWork(String name)
  {
    beginTask(name, UNKNOWN);
  }

  @Override
  public void subTask(String name)
  {
    model.setSubTaskName(name);
  }

  @Override
  public void worked(int work)
  {
    model.addWorked(work);
  }

  @Override
  public void done()
  {
    // setFinished raises worked to at least the total, so 7 of 10 becomes 10 and the bar shows
    // full before the dialog goes.
    model.setFinished();
    GuiUtilities.invokeLaterIfNecessary(() -> {
      if (dialog != null)
      {
        dialog.dispose();
        // Clearing the field lets the next beginTask build a fresh dialog.
        dialog = null;
      }
    });
  }

  /** The work cannot be cancelled from this dialog. */
  @Override
  public boolean isCanceled()
  {
    return NonCancelable.getInstance().isCanceled();
  }

  @Override
  public void addCanceledListener(ICanceledListener listener)
  {
    NonCancelable.getInstance().addCanceledListener(listener);
  }

  @Override
  public void removeCanceledListener(ICanceledListener listener)
  {
    NonCancelable.getInstance().removeCanceledListener(listener);
  }
}
