/*
 * Renders the layers of a GIS view into a print output written to a stream at the format's
 * resolution, then restores the screen data. print blocks the display for printing, builds a
 * render context over the display's world box at the print dpi, extracts the printable layers and
 * hands them to PrintUtilities. In its finally blocks it reloads layer data at screen dpi, flushes
 * the stream and unblocks the display. The static revert method is public and can be called
 * without a print job.
 */
package gis.services.printer.jobs;

import de.gallanix.gis.gisterm.gfx.render.DisplayWindowRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.LayerWithThemeLayerId;
import de.gallanix.lib.image.IPrintOutput;
import de.gallanix.lib.image.ImageOutputFormatOptions;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.tools.swingworker.TimeoutException;

import gis.gisterm.gcore.Display;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.IGisView;
import gis.gisterm.map.model.MapModelUtilities;
import gis.services.printer.PrintUtilities;
import gis.services.printer.format.IGisViewPrintFormat;

import java.awt.Dimension;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

public class GisViewPrintJob {

  private final IGisView gisView;
  private final IGisViewPrintFormat format;

  public GisViewPrintJob(
      final IGisView gisView,
      final IGisViewPrintFormat printFormat) {
    Ensure.ensureNotNull(
        "GisView is null. Cannot print anything", //$NON-NLS-1$
        gisView);
    Ensure.ensureNotNull(
        "Print options are null. Cannot print anything", //$NON-NLS-1$
        printFormat);
    this.gisView = gisView;
    this.format = printFormat;
  }

  public Dimension print(
      final OutputStream outputStream,
      final IProgressMonitor progressMonitor)
      throws TimeoutException, DisyIOException, IOException {
    progressMonitor.beginTask("Drucken", -1); //$NON-NLS-1$
    // Stays set until the inner finally clears it, so the display remains blocked through the
    // revert step as well.
    gisView.getDisplay().setBlockedByPrinting(true);
    try {
      final ImageOutputFormatOptions printOptions = format.createImageOutputOptions();
      final IPrintOutput printOutput = PrintUtilities.createPrintOutput(printOptions, outputStream);
      // Gives the output the display's current size before anything is drawn into it.
      printOutput.setScreenSize(gisView.getDisplay().getSize());
      // Same world box as the screen but at the print dpi, so the layer extraction below and the
      // print itself work at print resolution.
      final IRenderContext printRenderContext = new DisplayWindowRenderContext(
          gisView.getDisplay(),
          gisView.getDisplay().getViewProperties().getDisplayWorldBox(),
          format.getImageResolution().getDpi());
      final List<LayerWithThemeLayerId<GenericLayer>> layersToBePrinted = MapModelUtilities.extractPrintableLayers(
          gisView.getMapModel().getThemeModel(),
          printRenderContext,
          false);
      // The returned Dimension is the print's image size, which MapPrintRunnable passes back as
      // its result.
      return PrintUtilities.performPrintToOutputStream(
          printRenderContext,
          printOutput,
          layersToBePrinted,
          progressMonitor,
          format.isShowScale());
    }
    finally {
      // The nested try makes the flush and the unblocking run even when the revert throws
      // TimeoutException.
      try {
        // Reloads layer data at screen resolution, whether or not printing succeeded.
        revertDataProvidersToDisplayContent(
            progressMonitor,
            gisView.getDisplay(),
            gisView.getMapModel().getThemeModel());
      }
      finally {
        outputStream.flush();
        gisView.getDisplay().setBlockedByPrinting(false);
      }
    }
  }

  /**
   * Rebuilds a render context at screen dpi, extracts the printable layers for it, sends their
   * data requests and then blocks until every data provider of those layers has finished. A
   * timeout while waiting surfaces as TimeoutException.
   */
  public static void revertDataProvidersToDisplayContent(
      final IProgressMonitor progressMonitor,
      final Display display,
      final IThemeModel themeModel) throws TimeoutException {
    progressMonitor.subTask("Stelle Bildschirmdarstellung wieder her"); //$NON-NLS-1$
    final IRenderContext screenRenderContext = new DisplayWindowRenderContext(
        display,
        display.getViewProperties().getDisplayWorldBox(),
        ImageResolution.SCREEN.getDpi());
    final List<LayerWithThemeLayerId<GenericLayer>> layersWithThemeId = MapModelUtilities.extractPrintableLayers(
        themeModel,
        screenRenderContext,
        false);
    MapModelUtilities.sendLayerDataRequest(layersWithThemeId, screenRenderContext);
    // Runs after the requests are sent, so that it waits for the screen-resolution data just
    // requested.
    MapModelUtilities.waitForAllDataProvidersFinished(layersWithThemeId);
  }
}
