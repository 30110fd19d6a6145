package de.gallanix.cadenza.appsync.swing;

import de.gallanix.cadenza.appsync.executer.ISemaphore;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.gallanix.commons.core.util.IBlock;
import net.gallanix.commons.core.util.Ensure;

/**
 * Runs blocks on the event dispatch thread one at a time under a semaphore; while the semaphore
 * is taken a dialog tells the user to wait and lets him cancel.
 */
public class SwingSemaphoreExecuter
{
  private final ISemaphore semaphore;
  private final String title;
  private final String waitMessage;

  public SwingSemaphoreExecuter(final ISemaphore semaphore, final String title, final String waitMessage)
  {
    Ensure.ensureArgumentNotNull(semaphore);
    this.semaphore = semaphore;
    this.title = title;
    this.waitMessage = waitMessage;
  }

  /** Runs the block now if the semaphore is free, else once it is released, unless the user cancels. */
  public void execute(final Component parentComponent, final IBlock block)
  {
    if (semaphore.tryAcquire())
    {
      runAndRelease(block);
      return;
    }
    final JOptionPane pane = new JOptionPane(waitMessage, JOptionPane.INFORMATION_MESSAGE,
        JOptionPane.DEFAULT_OPTION, null, new Object[] { "Abbrechen" }); //$NON-NLS-1$
    final Window owner = parentComponent == null ? null : SwingUtilities.getWindowAncestor(parentComponent);
    final JDialog dialog = pane.createDialog(owner, title);
    final Thread waiter = new Thread(new Runnable()
    {
      public void run()
      {
        try
        {
          semaphore.acquire();
        }
        catch (final InterruptedException e)
        {
          return;
        }
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            if (!dialog.isVisible())
            {
              semaphore.release();
              return;
            }
            dialog.dispose();
            runAndRelease(block);
          }
        });
      }
    }, "SemaphoreWait"); //$NON-NLS-1$
    waiter.setDaemon(true);
    waiter.start();
    dialog.setVisible(true);
    if (dialog.isDisplayable())
    {
      dialog.dispose();
      waiter.interrupt();
    }
  }

  private void runAndRelease(final IBlock block)
  {
    try
    {
      block.execute();
    }
    finally
    {
      semaphore.release();
    }
  }
}
