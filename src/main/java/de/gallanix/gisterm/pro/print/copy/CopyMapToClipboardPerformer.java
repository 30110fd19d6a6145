/*
 * Renders either the map or the legend of a GIS view into an image and puts it on the system
 * clipboard. performCopyMapToClipboard runs this work inside a progress dialog and dispatches on
 * the source type. It reports an interruption as an information message, and an
 * InvocationTargetException as an error message that carries the cause. For the map, the view's
 * display is marked as blocked by printing, and its data providers are reverted to the display
 * content afterwards. Both steps sit in finally blocks, so they also happen when rendering fails.
 */
package de.gallanix.gisterm.pro.print.copy;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.gisterm.pro.print.action.ClipboardImage;
import de.gallanix.gisterm.pro.print.render.MapRenderUtilities;
import de.gallanix.gisterm.pro.print.wizard.CopyToClipboardSourceType;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageOutputFormatOptions;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.tools.swingworker.TimeoutException;

import gis.gisterm.map.IGisView;
import gis.services.printer.jobs.GisViewPrintJob;
import gis.services.printer.jobs.legend.ILegendPrintStrategy;
import gis.services.printer.jobs.legend.LegendPrintJob;
import gis.services.printer.jobs.legend.MapModelLegendPrintStrategy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.IRunnableWithProgress;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class CopyMapToClipboardPerformer {

  public static void performCopyMapToClipboard(final Component parentComponent,
      final IGisView gisView, final CopyToClipboardSourceType sourceType, final ImageResolution imageResolution) {
    // gisView and sourceType must not be null; parentComponent and imageResolution are not checked
    // here.
    Ensure.ensureArgumentNotNull(gisView);
    Ensure.ensureArgumentNotNull(sourceType);

    final ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(parentComponent, "Kopieren in die Zwischenablage");
    try {
      progressDialog.run(true, new IRunnableWithProgress() {
        @Override
        public void run(IProgressMonitor monitor) throws InterruptedException, InvocationTargetException {
          switch (sourceType) {
            case MAP:
              performCopyMapImageToClipboard(monitor, gisView, imageResolution);
              break;
            case LEGEND:
              performCopyLegendImageToClipboard(monitor, gisView, imageResolution);
              break;
            default:
              // Any source type other than MAP or LEGEND ends in an UnsupportedOperationException.
              throw new UnsupportedOperationException(sourceType + " not supported");
          }
        }
      });
    }
    catch (InterruptedException e) {
      // Cancellation is shown as information rather than as an error.
      SwingMessageIndicator.showMessage(parentComponent, new Message("Der Vorgang wurde abgebrochen.", MessageType.INFORMATION));
    }
    catch (InvocationTargetException e) {
      // The cause is the wrapped failure, for example the AbstractMapRenderingException wrapped in
      // performCopyMapImageToClipboard.
      final IMessage message = new Message("Das Bild für die Zwischenablage konnte nicht erzeugt werden.", e.getCause());
      SwingMessageIndicator.showMessage(parentComponent, message);
    }
  }

  private static void performCopyLegendImageToClipboard(IProgressMonitor monitor, final IGisView gisView,
      final ImageResolution imageResolution) {
    monitor.beginTask("Erzeuge Legendenbild", -1);
    // Unlike the map path, the legend path neither blocks the display nor translates rendering
    // exceptions.
    BufferedImage bufferedImage = performCreateLegendImage(gisView, imageResolution);
    transferToClipboard(bufferedImage);
  }

  private static BufferedImage performCreateLegendImage(IGisView gisView, ImageResolution imageResolution) {
    ILegendPrintStrategy printStrategy = new MapModelLegendPrintStrategy(gisView.getMapModel());
    ImageOutputFormatOptions outputFormatOptions = new ImageOutputFormatOptions(imageResolution, ImageFileFormat.PNG);
    LegendPrintJob job = new LegendPrintJob(printStrategy, outputFormatOptions);
    // Transparent areas of the legend come out white.
    return job.asBufferedImage(Color.WHITE);
  }

  private static void performCopyMapImageToClipboard(IProgressMonitor monitor, final IGisView gisView,
      final ImageResolution imageResolution) throws InterruptedException, InvocationTargetException, TimeoutException {
    monitor.beginTask("Erzeuge Kartenbild", -1);
    // Set before rendering and reset in the outer finally block, so the display is released even
    // if reverting the data providers throws.
    gisView.getDisplay().setBlockedByPrinting(true);
    try {
      try {
        BufferedImage bufferedImage = performCreateMapImage(monitor, gisView, imageResolution);
        transferToClipboard(bufferedImage);
      }
      catch (AbstractMapRenderingException e) {
        // The monitor is checked for interruption before the failure is wrapped. A render failure
        // after cancelling can then end as an InterruptedException and show the cancel message;
        // otherwise it reaches the user as an error.
        ProgressUtilities.checkInterrupted(monitor);
        throw new InvocationTargetException(e);
      }
      finally {
        // Runs on both success and failure, and puts the theme model's data providers back to what
        // the display shows.
        GisViewPrintJob.revertDataProvidersToDisplayContent(monitor, gisView.getDisplay(),
            gisView.getMapModel().getThemeModel());
      }
    }
    finally {
      gisView.getDisplay().setBlockedByPrinting(false);
    }
  }

  private static BufferedImage performCreateMapImage(IProgressMonitor monitor, IGisView gisView,
      ImageResolution imageResolution) throws AbstractMapRenderingException {
    Dimension displaySize = gisView.getDisplay().getSize();
    // Scales the display size by the ratio of the requested dpi to screen dpi. With SCREEN the
    // factor is 1, so the image matches the display. At twice the screen dpi, an 800x600 display
    // yields a 1600x1200 image.
    double factor = (double) imageResolution.getDpi() / ImageResolution.SCREEN.getDpi();
    // Each side is rounded to the nearest whole pixel before the cast to int.
    Dimension imageDimension = new Dimension(
        (int) Math.round(displaySize.getWidth() * factor),
        (int) Math.round(displaySize.getHeight() * factor));

    IMapModel mapModel = gisView.getMapModel();

    return MapRenderUtilities.render(mapModel, imageResolution, imageDimension, monitor);
  }

  private static void transferToClipboard(BufferedImage bufferedImage) {
    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

    final ClipboardImage clipboardImage = new ClipboardImage(bufferedImage);
    // The ClipboardImage is both the transferable content and the clipboard owner; it replaces
    // whatever the clipboard held before.
    clipboard.setContents(clipboardImage, clipboardImage);
  }
}
