/*
 * Renders the designed page to an in-memory image while a progress dialog is shown and places it
 * on the system clipboard. The constructor rejects null arguments. The task reads the resolution
 * from the dialog model, renders against the screen device resolution without the scale value, and
 * wraps the image in a ClipboardImage. Any throwable from rendering or clipboard access is
 * wrapped, and the monitor is marked done in every case. execute shows the cause as a message and
 * returns false on failure, true otherwise.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.clipboard.MapDesignerClipboardDialogModel;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gisterm.pro.print.action.ClipboardImage;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class DesignedMapClipboardExecutable implements IFailableSwingExecutable {
  private final IMapDesign reportPart;
  private final MapDesignerClipboardDialogModel model;

  public DesignedMapClipboardExecutable(
      final IMapDesign reportPart,
      final MapDesignerClipboardDialogModel model) {
    Ensure.ensureArgumentNotNull(reportPart);
    Ensure.ensureArgumentNotNull(model);

    this.reportPart = reportPart;
    this.model = model;
  }

  @Override
  public boolean execute(final Component parent) {
    final ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(parent, "Bilderzeugung");

    final INonInterruptableRunnableWithProgress nonInterruptable = new INonInterruptableRunnableWithProgress() {
      @Override
      public void run(final IProgressMonitor monitor) throws InvocationTargetException {
        final ImageResolution renderResolution = model.getImageResolutionModel().getValue();
        monitor.beginTask("Erzeuge Bild f\u00fcr die Zwischenablage", -1);

        final DesignedMapImagePrinter printer = new DesignedMapImagePrinter(reportPart);
        try {
          final BufferedImage image = printer.printToImage(
              renderResolution,
              AbstractMapFilePrintingExecutable.DEVICE_RESOLUTION,
              false);

          final Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
          final ClipboardImage clipboardImage = new ClipboardImage(image);
          // The same ClipboardImage serves as both the transferable contents and the clipboard
          // owner.
          clipboard.setContents(clipboardImage, clipboardImage);
        }
        catch (final Throwable e) {
          throw new InvocationTargetException(e);
        }
        finally {
          monitor.done();
        }
      }
    };

    try {
      monitorDialog.run(nonInterruptable);
      return true;
    }
    catch (final InvocationTargetException e) {
      SwingMessageIndicator.showMessage(
          parent,
          new Message("Die Kartenausgabe ist fehlgeschlagen.", e.getCause()));
      return false;
    }
  }
}
