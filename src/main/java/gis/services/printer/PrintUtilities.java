/*
 * Helpers for rendering map layers and legends into print outputs. printToGraphics clips and
 * optionally clears the output's Graphics2D, has a MapRenderWorker request all layer data and
 * blocks until the data providers finish, then paints through a WorldGraphics whose display box
 * spans the output's screen image size. performPrintToOutputStream adds the final write of the
 * graphics to the stream. createPrintOutput picks the output implementation from the file format,
 * and the legend helpers hand image creation to LegendPrintJob.
 */
package gis.services.printer;

import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.RenderQuality;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.LayerWithThemeLayerId;
import de.gallanix.gis.gisterm.rendering.MapRenderWorker;
import de.gallanix.lib.image.BitmapPrintOutput;
import de.gallanix.lib.image.IGraphicsOutput;
import de.gallanix.lib.image.IPrintOutput;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageOutputFormatOptions;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.tools.swingworker.TimeoutException;

import gis.gisterm.gcore.DisplayBox;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.WorldGraphics;
import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.IGisView;
import gis.gisterm.map.layer.IBasicLegendPossessor;
import gis.gisterm.map.layer.datasource.DataProviderActivityState;
import gis.gisterm.map.layer.datasource.request.NullThemeDataRequestStatisticsCollector;
import gis.services.printer.format.ImagePrintFormat;
import gis.services.printer.jobs.SvgPrintOutput;
import gis.services.printer.jobs.legend.LegendPrintJob;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import net.gallanix.commons.core.progress.IProgressMonitor;

public class PrintUtilities {

  /**
   * Protected, so only subclasses and classes in the same package can create instances;
   * PrinterService extends it.
   */
  protected PrintUtilities() {
    // nothing to do
  }

  /**
   * SVG goes to SvgPrintOutput, which receives only the resolution from the options; every other
   * format, e.g. GIF, JPG or PNG, goes to BitmapPrintOutput with the full options.
   */
  public static IPrintOutput createPrintOutput(ImageOutputFormatOptions options, OutputStream stream) {
    if (options.getFileFormat().equals(ImageFileFormat.SVG)) {
      return new SvgPrintOutput(options.getResolution(), stream);
    }
    return new BitmapPrintOutput(options, stream);
  }

  /**
   * Only legend layers that implement IBasicLegendPossessor can hide their graphical part; any
   * other legend layer is treated as showing it.
   */
  public static boolean isGraphicalLegendPartVisible(GenericLegendLayer legendLayer) {
    if (legendLayer instanceof IBasicLegendPossessor) {
      return ((IBasicLegendPossessor) legendLayer).getLegendTexts().isGraphicalLegendPartVisible();
    }
    else {
      return true;
    }
  }

  /**
   * A legend counts as erroneous only when its data provider is in the FAILED state; any other
   * state returns false.
   */
  public static boolean isLegendErroneous(GenericLegendLayer legendLayer) {
    return legendLayer.getDataProvider().getActivityState() == DataProviderActivityState.FAILED;
  }

  /**
   * Uses a white background.
   */
  public static BufferedImage createLegendBufferedImage(IMapModel mapModel, ImageOutputFormatOptions options) {
    return createLegendBufferedImage(mapModel, options, Color.white);
  }

  public static BufferedImage createLegendBufferedImage(IMapModel mapModel, ImageOutputFormatOptions options, Color backgroundColor) {
    LegendPrintJob printJob = new LegendPrintJob(mapModel, new ImagePrintFormat(options));
    return printJob.asBufferedImage(backgroundColor);
  }

  /**
   * Paints through printToGraphics first and only then writes the finished graphics to the stream.
   * Returns the output size reported by printToGraphics.
   */
  public static Dimension performPrintToOutputStream(
      IRenderContext renderContext,
      IPrintOutput printOutput,
      List<LayerWithThemeLayerId<GenericLayer>> layersToBePrinted,
      IProgressMonitor monitor,
      boolean scaleVisible) throws DisyIOException, IOException, TimeoutException {
    Dimension dimension = printToGraphics(renderContext, printOutput, layersToBePrinted, monitor, scaleVisible);
    monitor.subTask("Schreibe Grafikdatei");
    printOutput.writeGraphicsToOutputStream();
    return dimension;
  }

  /**
   * The returned dimension is the output size, while painting uses the output's screen image size
   * for its display box; both come from graphicsOutput. The call blocks until the data providers
   * of all given layers have finished.
   */
  public static Dimension printToGraphics(
      IRenderContext renderContext,
      IGraphicsOutput graphicsOutput,
      List<LayerWithThemeLayerId<GenericLayer>> layersToBePrinted,
      IProgressMonitor monitor,
      boolean scaleVisible) throws TimeoutException {

    Graphics2D graphics = graphicsOutput.getGraphics2D();
    Dimension imageSize = graphicsOutput.getOutputSize();
    // Clip to the full output area so nothing is drawn outside it.
    graphics.setClip(0, 0, imageSize.width, imageSize.height);
    // Only outputs that ask for a background rectangle get a white fill; others keep whatever the
    // graphics already holds.
    if (graphicsOutput.isBackgroundRectPainted()) {
      graphics.setColor(Color.white);
      graphics.fillRect(0, 0, imageSize.width, imageSize.height);
    }

    // request all layer data and wait for it before painting
    monitor.subTask("Fordere Daten für Ausdruck an");
    MapRenderWorker renderWorker = new MapRenderWorker(true, layersToBePrinted);
    // Request statistics are not needed here, so a collector that ignores them is passed.
    renderWorker.redrawRangeAll(renderContext, new NullThemeDataRequestStatisticsCollector());
    renderWorker.waitForFinishedDataProviders();

    monitor.subTask("Erzeuge Grafik");
    IWorldGraphics worldGraphics = createWorldGraphics(renderContext, graphics, graphicsOutput.getScreenImageSize());
    renderWorker.paintAll(worldGraphics, scaleVisible);
    return imageSize;
  }

  /**
   * Keeps the caller's world box, dpi and SRS but replaces the display box with one of the screen
   * image size at origin 0,0 and forces NORMAL quality, so the world box maps onto the whole
   * image.
   */
  private static IWorldGraphics createWorldGraphics(IRenderContext renderContext, Graphics2D graphics, Dimension screenImageSize) {
    // set display box to image size
    DisplayBox box = new DisplayBox(0, 0, screenImageSize.width, screenImageSize.height);
    IRenderContext actualRenderContext = new DefaultRenderContext(
        renderContext.getWorldBox(),
        renderContext.getDpi(), box, renderContext.getSrs(),
        RenderQuality.NORMAL);
    return new WorldGraphics(graphics, actualRenderContext);
  }

  /**
   * Uses the view's name as file name prefix, falling back to a fixed default name when the view
   * has no name.
   */
  public static String getSuggestedFileName(IGisView gisView) {
    String fileNamePrefix = gisView.getName();
    if (fileNamePrefix != null) {
      return fileNamePrefix;
    }
    else {
      return "Karte";
    }
  }

}
