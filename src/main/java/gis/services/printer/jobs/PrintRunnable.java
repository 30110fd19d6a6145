/*
 * Base for print jobs that each write one image to a file under a memory-guarded runner. run marks
 * the application busy, opens the output file, lets the subclass's performPrint write to it and
 * records the returned size, then clears the busy state and closes the stream. Failures are logged
 * and shown in an error message. recover deletes the partly written file and drops the reference
 * to it.
 */
package gis.services.printer.jobs;

import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.io.UnsupportedFileFormatException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.memory.IMemoryIntensiveRunnable;
import de.gallanix.lib.tools.swingworker.TimeoutException;

import gis.gisterm.GIStermResources;
import gis.services.BusyUtilities;
import gis.services.MessageUtilities;

import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.gallanix.commons.core.progress.IProgressMonitor;

public abstract class PrintRunnable implements IMemoryIntensiveRunnable {

  private static final Logger logger = Logging.getLogger(PrintRunnable.class);

  /**
   * Not final because recover clears it after deleting the file.
   */
  private File outputFile;
  private Dimension imageSize;
  private final IProgressMonitor monitor;

  public PrintRunnable(
      final File outputFile,
      final IProgressMonitor progressMonitor) {
    super();
    this.monitor = progressMonitor;
    this.outputFile = outputFile;
  }

  protected IProgressMonitor getProgressMonitor() {
    return monitor;
  }

  @Override
  public void recover() {
    // Any failure while deleting is swallowed, so recovery itself never throws.
    try {
      FileUtilities.deleteFile(outputFile);
      outputFile = null;
    }
    catch (final Exception exception) {
      //continue failure
    }
  }

  /**
   * Null until a run completes performPrint without an exception.
   */
  public Dimension getImageSize() {
	  return imageSize;
  }
  
  @Override
  public void run() {
    BusyUtilities.setBusy(true);
    FileOutputStream outputStream = null;
    try {
      // Opening the file is inside the try, so a failure to create it is reported through
      // handleException like a print error.
      outputStream = new FileOutputStream(outputFile);
      imageSize = performPrint(outputStream, monitor);
    }
    catch (final Exception exception) {
      handleException(exception);
    }
    finally {
      BusyUtilities.setBusy(false);
      // Runs whether printing succeeded or not, after the busy state has been cleared.
      IOUtilities.close(outputStream);
    }
  }

  protected File getOutputFile() {
    return outputFile;
  }

  protected Logger getLogger() {
    return logger;
  }

  protected abstract Dimension performPrint(
      final OutputStream outputStream,
      final IProgressMonitor progressMonitor)
      throws IOException, DisyIOException, UnsupportedFileFormatException, TimeoutException;

  /**
   * Subclasses may override this to change how failures are reported; by default the error is
   * logged and then shown.
   */
  protected void handleException(final Exception e) {
    logger.error(e);
    showDefaultErrorMessage(e);
  }

  /**
   * Fills resource message M802 with the output file's name and the exception's message.
   */
  private void showDefaultErrorMessage(final Exception ioException) {
    final Object[] dynamic = {
      outputFile.getName(), ioException.getMessage()
    };
    final String message = GIStermResources.getInstance().getString("M802", dynamic); //$NON-NLS-1$
    MessageUtilities.indicateStandardErrorMessage(message, ioException);
  }
}
