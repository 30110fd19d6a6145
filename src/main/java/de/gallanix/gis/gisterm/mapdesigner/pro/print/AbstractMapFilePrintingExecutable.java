/*
 * Writes a designed map to the file chosen in the dialog model while a progress dialog is shown,
 * then hands that file to the open strategy. execute wraps the work in a non-interruptable
 * runnable that opens a FileOutputStream on the selected file and lets the subclass's writeData
 * render into it. The stream is closed in a finally block. If the run succeeds, the file is opened
 * and true is returned. A failure while writing or while opening is reported to the user, and
 * false is returned. Subclasses only implement writeData and leave closing the stream to this
 * class.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print;

import de.gallanix.cadenza.core.exception.FileWriteExceptionErrorMessageIndicator;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.pro.fileopen.IFileOpenStrategy;
import de.gallanix.cadenza.report.part.IReportPart;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file.MapDesignerImageFileDialogModel;
import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.image.UnsupportedImageFileFormatException;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.IOUtilities;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public abstract class AbstractMapFilePrintingExecutable implements IFailableSwingExecutable {

  /**
   * Screen resolution that subclasses and the clipboard export pass as device resolution; the
   * image printer scales its graphics by render dpi divided by this dpi.
   */
  public static final ImageResolution DEVICE_RESOLUTION = ImageResolution.SCREEN;

  private final IReportPart designerPart;
  private final MapDesignerImageFileDialogModel model;
  private final IFileOpenStrategy fileOpenStrategy;

  public AbstractMapFilePrintingExecutable(
      final IReportPart designerPart,
      final MapDesignerImageFileDialogModel model,
      final IFileOpenStrategy fileOpenStrategy) {
    this.designerPart = designerPart;
    this.model = model;
    this.fileOpenStrategy = fileOpenStrategy;
  }

  @Override
  public boolean execute(final Component parent) {
    final ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(parent, "Bilderzeugung");

    final INonInterruptableRunnableWithProgress nonInterruptable = new INonInterruptableRunnableWithProgress() {
      @Override
      public void run(final IProgressMonitor monitor) throws InvocationTargetException {
        // The file is read from the model inside the task, and again after the run to open it.
        final File selectedFile = model.getFileModel().getValue();
        monitor.beginTask("Erzeuge Datei: " + selectedFile, -1);
        // Starts as null so the finally block also runs when the FileOutputStream constructor
        // itself throws.
        OutputStream outputStream = null;
        try {
          // The stream is opened and closed here, so it is closed whether writing succeeds or
          // fails.
          outputStream = new FileOutputStream(selectedFile);
          writeData(monitor, outputStream, designerPart, model.getImageResolutionModel());
        }
        catch (final Exception e) {
          // Every exception, checked or not, is wrapped in the one checked type run may throw, so
          // execute sees all write failures in a single catch.
          throw new InvocationTargetException(e);
        }
        finally {
          IOUtilities.close(outputStream);
        }
      }
    };

    try {
      monitorDialog.run(nonInterruptable);
      // Reached only when the task returned normally, so an incomplete file is never opened.
      fileOpenStrategy.openFile(model.getFileModel().getValue());
      return true;
    }
    catch (final InvocationTargetException e) {
      // Fallback text passed to the write-error indicator together with the wrapped exception.
      final String unknownErrorMessageText = "Beim Erzeugen der Kartenbild-Datei ist ein Fehler aufgetreten.";
      FileWriteExceptionErrorMessageIndicator.indicateFileWriteErrorMessage(
          parent,
          e,
          unknownErrorMessageText);
      return false;
    }
    catch (final DisyIOException e) {
      // Reported as a failure to display the file, not to create it.
      SwingMessageIndicator.showMessage(
          parent,
          new Message("Beim Anzeigen der Datei ist ein Fehler aufgetreten.", e));
      return false;
    }
  }

  /**
   * Contract: write the map to the stream of the selected file; the caller closes it.
   */
  protected abstract void writeData(
      IProgressMonitor monitor,
      OutputStream outputStream,
      IReportPart designerPart,
      ObjectModel<ImageResolution> resolutionModel) throws AbstractMapRenderingException, IOException,
      UnsupportedImageFileFormatException;
}
