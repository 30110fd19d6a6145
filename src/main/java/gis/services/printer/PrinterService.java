/*
 * Service entry points for exporting a map view or its legend as image data. printMap and the
 * printLegend variants write synchronously to a caller-supplied stream, wrapping the options in an
 * ImagePrintFormat and handing off to a GisViewPrintJob or LegendPrintJob. printToRasterImageFile
 * instead obtains a target filename relative to the view's component and runs a FilePrintJob
 * inside a progress dialog. The lifecycle methods hold no state; all work is in static methods,
 * which also inherit the PrintUtilities helpers.
 */
package gis.services.printer;

import de.gallanix.gis.gisterm.map.DisplayWorldBoxState;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageOutputFormatOptions;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.tools.swingworker.TimeoutException;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;
import gis.gisterm.gcore.display.algorithm.DisplayScaleUtilities;
import gis.gisterm.map.IGisView;
import gis.gisterm.map.legend.ILegendMapProperties;
import gis.gisterm.map.legend.LegendMapProperties;
import gis.gisterm.xawt.GUITools;
import gis.services.printer.format.ImagePrintFormat;
import gis.services.printer.jobs.FilePrintJob;
import gis.services.printer.jobs.GisViewPrintJob;
import gis.services.printer.jobs.legend.LegendPrintJob;
import gis.services.printer.legend.ILegendConfiguration;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JComponent;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.NullProgressMonitor;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class PrinterService extends PrintUtilities implements GisTermService {

  public String getServiceName() {
    return "PrinterService";
  }

  public void destroyService() {
    // notting to do
  }

  public void initService(GisTerm tool) {
    // notting to do
  }

  /**
   * Formats offered for export; createPrintOutput writes SVG as vector output and the others as
   * bitmaps.
   */
  public static final ImageFileFormat[] SUPPORTED_FILE_FORMATS = {
      ImageFileFormat.GIF,
      ImageFileFormat.JPG,
      ImageFileFormat.PNG,
      ImageFileFormat.SVG };

  /**
   * Copies the model's scale bar visibility into the format so the printed map matches the view;
   * progress is discarded through a NullProgressMonitor.
   */
  public static void printMap(IGisView gisView, ImageOutputFormatOptions options, OutputStream outputStream) throws TimeoutException, DisyIOException, IOException {
    ImagePrintFormat printFormat = new ImagePrintFormat(options);
    printFormat.setShowScale(gisView.getMapModel().getViewProperties().isScaleBarVisible());
    new GisViewPrintJob(gisView, printFormat).print(outputStream, new NullProgressMonitor());

  }

  public static void printLegend(IGisView gisView, ImageOutputFormatOptions options, OutputStream outputStream) {
    printLegend(gisView.getMapModel(), options, outputStream);
  }

  /**
   * Changes the model's view properties before printing: the display world box is reset to the
   * suggested world box, and the scale is set to the value this box has on an image of
   * mapImageSize at the options' dpi. These changes remain on the model after the call, so the
   * caller's view state is altered.
   */
  public static void printLegend(IMapModel mapModel, ImageOutputFormatOptions options, Dimension mapImageSize, OutputStream outputStream) {
    IMapViewProperties viewProperties = mapModel.getViewProperties();
    viewProperties.setDisplayWorldBoxState(new DisplayWorldBoxState(viewProperties.getSuggestedWorldBox(), false));
    double scale = DisplayScaleUtilities.getTargetScale(mapImageSize, viewProperties.getDisplayWorldBox(), options.getResolution().getDpi());
    viewProperties.setScale(scale);
    printLegend(mapModel, options, outputStream);
  }

  /**
   * Writes the legend using only the resolution and file format taken from the options.
   */
  private static void printLegend(IMapModel mapModel, ImageOutputFormatOptions options, OutputStream outputStream) {
    LegendPrintJob printJob = new LegendPrintJob(mapModel, new ImagePrintFormat(options));
    printJob.print(outputStream);
  }

  /**
   * Each graphical legend part becomes its own image on a white background.
   */
  public static BufferedImage[] createGraphicalLegendPartImages(IMapModel map, ImageOutputFormatOptions options) throws TimeoutException {
    return new LegendPrintJob(map, options).createGraphicalPartImages(Color.white);
  }

  /**
   * Returns without printing when no output filename is obtained. The legend map properties are
   * read from the view's display world box and scale when the job runs inside the dialog, not when
   * this method is called.
   */
  public static void printToRasterImageFile(final IGisView gisView, final ImageFileFormat fileFormat, final ImageResolution resolution,
      final MapCanvasStrategyType strategy, final ILegendConfiguration legendConfiguration, final boolean legend, final boolean scale) {

    final JComponent parentComponent = gisView.getContent();
    final String fileExtension = fileFormat.getFileExtension();
    String fileNamePrefix = PrintUtilities.getSuggestedFileName(gisView);
    final String filename = GUITools.getImageOutputFilename(parentComponent, fileNamePrefix, "." + fileExtension);
    if (filename == null) {
      return;
    }
    ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent, "Drucken...");
    try {
      // The runnable cannot be interrupted and reports to the dialog's progress monitor.
      dialog.run(new INonInterruptableRunnableWithProgress() {
        public void run(IProgressMonitor monitor) {
          IMapViewProperties mapViewProperties = gisView.getMapModel().getViewProperties();
          ILegendMapProperties legendMapProperties = new LegendMapProperties(mapViewProperties.getDisplayWorldBox(), mapViewProperties.getScale());
          FilePrintJob printJob = new FilePrintJob(gisView, new ImageGisViewPrintFormat(fileFormat, resolution, strategy, legend, scale), legendMapProperties);
          printJob.print(gisView.getContent(), filename, legendConfiguration, monitor);
        }
      });
    }
    catch (InvocationTargetException e) {
      // An InvocationTargetException from the dialog is rethrown unchecked, since the runnable
      // declares no checked exceptions.
      throw new UnreachableCodeReachedException(e);
    }
  }

}
