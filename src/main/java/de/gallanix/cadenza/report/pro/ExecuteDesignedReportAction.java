/*
 * Runs a designed report on user request. It asks the output format provider for an output and
 * stops quietly when none is returned. Otherwise it hands the run to the execution queue as a
 * task. That task passes an empty parameter map and a default execution context built mostly from
 * nulls, plus the chosen render format and the system temporary directory. Failures are logged and
 * shown in an error dialog on the Swing event thread; a cancel is only logged.
 */
package de.gallanix.cadenza.report.pro;

import de.gallanix.cadenza.appsync.extension.IExecutionQueue;
import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.report.DefaultReportExecutionContext;
import de.gallanix.cadenza.report.rendering.IReportBrowsingOutputFormat;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.awt.Component;
import java.io.File;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Asks the user where a designed report goes, then runs it in the execution queue; failures are
 * shown to the user.
 */
public class ExecuteDesignedReportAction
{
  private static final Logger logger = Logging.getLogger(ExecuteDesignedReportAction.class);

  private final DesignedReportExecutor executor;
  private final IReportOutputFormatProvider outputFormatProvider;
  private final IExecutionQueue executionQueue;
  private final String suggestedFileName;

  public ExecuteDesignedReportAction(DesignedReportExecutor executor, IReportOutputFormatProvider outputFormatProvider,
      IExecutionQueue executionQueue, String suggestedFileName)
  {
    this.executor = executor;
    this.outputFormatProvider = outputFormatProvider;
    this.executionQueue = executionQueue;
    this.suggestedFileName = suggestedFileName;
  }

  public void execute(final Component parentComponent)
  {
    final IReportBrowsingOutputFormat outputFormat = outputFormatProvider.getOutputFormat(parentComponent,
        suggestedFileName);
    if (outputFormat == null)
    {
      return;
    }
    executionQueue.execute(new Runnable()
    {
      @Override
      public void run()
      {
        try
        {
          // The temporary directory is read from java.io.tmpdir each time the task runs; the
          // executor places its temporary files under it.
          executor.execute(outputFormat, new HashMap<Object, Object>(), new DefaultReportExecutionContext(null, null,
              null, null, null, outputFormat.getRenderFormat(), new File(System.getProperty("java.io.tmpdir")))); //$NON-NLS-1$
        }
        catch (final ExecutionFailedException e)
        {
          logger.error("Report failed", e); //$NON-NLS-1$
          // The dialog goes through invokeLater because the queue's task need not run on the event
          // thread, where Swing components must be used.
          SwingUtilities.invokeLater(new Runnable()
          {
            @Override
            public void run()
            {
              JOptionPane.showMessageDialog(parentComponent, "Der Bericht konnte nicht erzeugt werden: " //$NON-NLS-1$
                  + e.getMessage(), "Fehler", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
            }
          });
        }
        catch (InterruptedException e)
        {
          // A cancelled run is not an error for the user, so no dialog appears.
          logger.info("Report cancelled"); //$NON-NLS-1$
        }
      }
    });
  }
}
