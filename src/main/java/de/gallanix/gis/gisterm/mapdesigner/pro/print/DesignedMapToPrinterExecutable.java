/*
 * Prints one designed map page on the print service chosen in the dialog model. execute sets up a
 * PrinterJob for that service and builds a request attribute set from the part's page
 * configuration. It then runs the print inside a ProgressMonitorDialog. The job's Printable draws
 * the whole designer part through DesignedMapPrinter, using the model's image resolution and the
 * printer resolution. A PrinterException from the job is wrapped in InvocationTargetException
 * inside the runnable. execute catches it from the dialog's run and turns it into a user message
 * and a false result.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.report.page.DinPageFormat;
import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.cadenza.report.page.PageOrientation;
import de.gallanix.cadenza.report.part.IReportPart;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.printer.MapDesignerToPrinterDialogModel;
import de.gallanix.gis.gisterm.print.printer.PrinterUtilities;
import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.gisterm.pro.print.printer.DisyPrinterException;
import de.gallanix.gisterm.pro.print.printer.bugfix.SunBugWorkaroundPrintable;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class DesignedMapToPrinterExecutable implements IFailableSwingExecutable {

  /**
   * Report part that supplies paper size and orientation and whose content is drawn on the page.
   */
  private final IReportPart designerPart;
  private final MapDesignerToPrinterDialogModel model;

  /**
   * Only designerPart goes through the Ensure check; model is stored as given.
   */
  public DesignedMapToPrinterExecutable(MapDesignerToPrinterDialogModel model, IReportPart designerPart) {
    Ensure.ensureArgumentNotNull(designerPart);
    this.model = model;
    this.designerPart = designerPart;
  }

  @Override
  public boolean execute(Component parentComponent) {
    // A fresh job is made on each call, and its print service is set before print so the
    // attributes below apply to the chosen printer.
    final PrinterJob printerJob = PrinterJob.getPrinterJob();
    try {
      printerJob.setPrintService(model.getPrintServiceModel().getValue());
    }
    catch (PrinterException e) {
      // A failing setPrintService escapes as an unchecked exception, not as the false result used
      // for print failures.
      throw new RuntimeException(e);
    }
    // Attributes are built on the calling thread, before the dialog starts, from the part's
    // current page configuration.
    final PrintRequestAttributeSet attributes = createPrintRequestAttributeSet();
    ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(parentComponent, "Bilderzeugung"); //$NON-NLS-1$
    INonInterruptableRunnableWithProgress nonInterruptable = new INonInterruptableRunnableWithProgress() {
      @Override
      public void run(IProgressMonitor monitor) throws InvocationTargetException {
        monitor.beginTask("Drucke Karte", -1); //$NON-NLS-1$
        // The printable is created inside the runnable and wrapped in SunBugWorkaroundPrintable
        // before the job sees it.
        printerJob.setPrintable(new SunBugWorkaroundPrintable(new Printable() {
          @Override
          public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
            try {
              // Looked up on every print callback, and PrinterJob may call print more than once
              // for a page.
              final ImageResolution printerResolution = PrinterUtilities.getPrinterResolution();
              new DesignedMapPrinter(designerPart).print(
                  model.getImageResolutionModel().getValue(),
                  printerResolution,
                  (Graphics2D) graphics,
                  true);
              return Printable.PAGE_EXISTS;
            }
            catch (AbstractMapRenderingException e) {
              // Map rendering failures leave the callback as DisyPrinterException, with the
              // rendering exception as cause.
              throw new DisyPrinterException(null, e);
            }
          }
        }));
        try {
          printerJob.print(attributes);
        }
        catch (PrinterException e) {
          // The runnable's run only declares InvocationTargetException, so the PrinterException
          // must be wrapped to leave it.
          throw new InvocationTargetException(e);
        }
      }
    };
    try {
      monitorDialog.run(nonInterruptable);
      // True means the job ran to the end without an exception.
      return true;
    }
    catch (InvocationTargetException e) {
      // The message carries the wrapped cause, so the underlying print error stays attached to
      // what the user sees.
      SwingMessageIndicator.showMessage(
          parentComponent,
          new Message("Beim Drucken der Karte ist ein Fehler aufgetreten.", e.getCause())); //$NON-NLS-1$
      return false;
    }
  }

  /**
   * Adds a job name, printable area, orientation and ISO paper size, all taken from the part's
   * page configuration.
   */
  private PrintRequestAttributeSet createPrintRequestAttributeSet() {
    PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
    attributes.add(new JobName("MapDesigner Kartendruck", Locale.getDefault())); //$NON-NLS-1$
    final PageConfiguration pageConfiguration = designerPart.getPageConfigurationProvider().getPageConfiguration();
    final de.gallanix.cadenza.report.page.PageFormat format = pageConfiguration.getFormat();
    // The printable area comes from the whole page configuration, not from the format alone.
    attributes.add(PrinterUtilities.getMediaPrinterArea(pageConfiguration));
    // Any orientation other than PORTRAIT is requested as LANDSCAPE.
    boolean portrait = format.getOrientation() == PageOrientation.PORTRAIT;
    attributes.add(portrait ? OrientationRequested.PORTRAIT : OrientationRequested.LANDSCAPE);
    // Only A4 to A0 map to a MediaSizeName; any other result of the fitting helper leaves the
    // media size unset.
    switch (DinPageFormat.getSmallestFittingPageFormat(new PhysicalDimension(format.getWidth(), format.getHeight()))) {
      case A4:
        attributes.add(MediaSizeName.ISO_A4);
        break;
      case A3:
        attributes.add(MediaSizeName.ISO_A3);
        break;
      case A2:
        attributes.add(MediaSizeName.ISO_A2);
        break;
      case A1:
        attributes.add(MediaSizeName.ISO_A1);
        break;
      case A0:
        attributes.add(MediaSizeName.ISO_A0);
        break;
    }
    return attributes;
  }
}
