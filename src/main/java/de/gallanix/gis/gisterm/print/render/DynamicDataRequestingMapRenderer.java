/*
 * Renders a map model onto print graphics and loads layer data on demand at print resolution.
 * render works on a copy of the graphics that is moved and scaled onto the print area. It derives
 * print metrics from the canvas strategy, then draws each themed layer according to its data
 * loading restriction: unrestricted layers in one pass, raster size restricted layers as tiles
 * that are requested and drawn one after another. Cancellation, failed data requests and timeouts
 * surface as AbstractMapRenderingException subtypes, and a scale bar is painted last when the view
 * asks for one.
 */
package de.gallanix.gis.gisterm.print.render;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.scalebar.ScaleBarRenderer;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.LayerWithThemeLayerId;
import de.gallanix.gis.gisterm.print.printer.layout.IMapPrintLogger;
import de.gallanix.gis.gisterm.rendering.MapRenderWorker;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.Unit;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.WorldGraphics;
import gis.gisterm.gcore.display.algorithm.DisplayScaleUtilities;
import gis.gisterm.map.layer.datasource.request.NullThemeDataRequestStatisticsCollector;
import gis.gisterm.map.layer.datasource.restriction.IPrintDataLoadingRestriction;
import gis.gisterm.map.layer.datasource.restriction.IPrintDataLoadingRestrictionVisitor;
import gis.gisterm.map.layer.datasource.restriction.RasterSizeRestrictedPrintDataLoadingRestriction;
import gis.gisterm.map.layer.datasource.restriction.UnrestrictedPrintDataLoadingRestriction;
import gis.services.report.printmetrics.IMapPrintMetrics;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.util.Ensure;

public class DynamicDataRequestingMapRenderer {

  private final IMapPrintLogger logger;
  private final boolean paintScaleValue;

  public DynamicDataRequestingMapRenderer(
      IMapPrintLogger logger,
      boolean paintScaleValue) {
    Ensure.ensureArgumentNotNull(logger);
    this.logger = logger;
    this.paintScaleValue = paintScaleValue;
  }

  public void render(
      IMapModel mapModel,
      Graphics2D graphics,
      Rectangle2D graphicsBounds,
      ImageResolution graphicsResolution,
      ImageResolution renderResolution,
      MapRenderingOptions renderingOptions,
      PhysicalDimension displaySize,
      ICancelable cancelable)
      throws AbstractMapRenderingException {
    Ensure.ensureArgumentNotNull(mapModel);
    Ensure.ensureArgumentNotNull(graphics);
    Ensure.ensureArgumentNotNull(graphicsBounds);
    Ensure.ensureArgumentNotNull(renderResolution);
    Ensure.ensureArgumentNotNull(cancelable);

    // All transforms and clips go on this copy, which is disposed in finally, so the caller's
    // graphics keeps its state even when an exception is thrown.
    Graphics2D temporaryGraphics = (Graphics2D) graphics.create();
    try {
      logger.logCallToPrint(temporaryGraphics.getClipBounds());

      // graphicsBounds are pixels at the graphics DPI; turning them into a physical area gives the
      // metrics the physical size of the print area.
      Unit graphicsUnit = Unit.createAsPixelsByDpi(graphicsResolution.getDpi());
      PhysicalArea graphicsArea = new PhysicalArea(graphicsBounds, graphicsUnit);

      IMapPrintMetrics metrics = createMapPrintMetrics(mapModel, renderResolution, renderingOptions, graphicsArea, displaySize);
      final IRenderContext fullSizeRenderContext = metrics.createRenderContext();

      // This runs after the render context is built and before WorldGraphics wraps the graphics,
      // so world drawing lands in the translated and scaled space. The clip then keeps that
      // drawing inside the context's world box.
      transformGraphicsToRenderingArea(temporaryGraphics, graphicsArea, graphicsResolution, renderResolution);
      final IWorldGraphics worldGraphics = new WorldGraphics(temporaryGraphics, fullSizeRenderContext);
      worldGraphics.clipBox(fullSizeRenderContext.getWorldBox());

      IThemeModel themeModel = mapModel.getThemeModel();

      PrintableLayerList layerList = PrintableLayerList.createFrom(themeModel, fullSizeRenderContext);
      // Data for all unrestricted themes is requested before the loop, so renderUnrestrictedLayer
      // only has to wait for it; restricted layers request their data tile by tile.
      layerList.sendFullSizeLayerDataRequestForAllUnrestrictedThemes();

      for (final LayerWithThemeLayerId<GenericLayer> layer : layerList.getLayersWithThemeId()) {
        IPrintDataLoadingRestriction restriction = layer.getLayer().getDataProvider().getPrintDataLoadingRestriction();

        // The visitor picks the rendering path from the restriction's concrete type. Both paths
        // draw into the same world graphics, in layer list order.
        restriction.accept(new IPrintDataLoadingRestrictionVisitor<AbstractMapRenderingException>() {

          @Override
          public void visitUnrestricted(UnrestrictedPrintDataLoadingRestriction unrestrictedRestriction) throws AbstractMapRenderingException {
            renderUnrestrictedLayer(worldGraphics, layer, cancelable);
          }

          @Override
          public void visitRasterSizeRestricted(RasterSizeRestrictedPrintDataLoadingRestriction rasterSizeRestriction)
              throws AbstractMapRenderingException {
            renderRasterSizeRestrictedLayer(worldGraphics, fullSizeRenderContext, layer, rasterSizeRestriction, cancelable);
          }
        });
      }

      // Painted after all layers, so it lies on top of the map.
      if (mapModel.getViewProperties().isScaleBarVisible()) {
        new ScaleBarRenderer(paintScaleValue).paint(worldGraphics);
      }
    }
    finally {
      temporaryGraphics.dispose();
    }
  }

  private IMapPrintMetrics createMapPrintMetrics(
      IMapModel mapModel,
      ImageResolution printResolution,
      MapRenderingOptions renderingOptions,
      PhysicalArea graphicsArea,
      PhysicalDimension displaySize) {
    // The current scale comes from the on-screen display size and the displayed world box. The
    // visitor then builds the metrics that match the canvas strategy.
    IWorldBox displayWorldBox = mapModel.getViewProperties().getDisplayWorldBox();
    final double currentScale = DisplayScaleUtilities.getTargetScale(
        displaySize,
        displayWorldBox);

    MapPrintMetricsCalculatingVisitor visitor = new MapPrintMetricsCalculatingVisitor(
        mapModel.getViewProperties().getSrs(),
        displayWorldBox,
        printResolution,
        renderingOptions.getScale(),
        currentScale,
        graphicsArea.getSize());

    renderingOptions.getCanvasStrategyType().accept(visitor);

    return visitor.getMetrics();
  }

  private void transformGraphicsToRenderingArea(
      Graphics2D graphics,
      PhysicalArea graphicsArea,
      ImageResolution graphicsResolution,
      ImageResolution renderResolution) {
    // Translating before scaling keeps the offset in device dots. Example: graphics at 600 dpi and
    // rendering at 300 dpi give a factor of 2, so one rendered pixel covers two device pixels in
    // each direction.
    int dx = graphicsArea.getX().getInDots(graphicsResolution.getDpi());
    int dy = graphicsArea.getY().getInDots(graphicsResolution.getDpi());
    graphics.translate(dx, dy);
    double scaleFactor = (double) graphicsResolution.getDpi() / renderResolution.getDpi();
    graphics.scale(scaleFactor, scaleFactor);
  }

  private void checkCanceled(ICancelable cancelable) throws MapRenderingInterruptedException {
    if (cancelable.isCanceled()) {
      throw new MapRenderingInterruptedException();
    }
  }

  private void renderUnrestrictedLayer(
      IWorldGraphics worldGraphics,
      LayerWithThemeLayerId<GenericLayer> layer,
      ICancelable cancelable) throws AbstractMapRenderingException {
    logger.logPrintingUnrestrictedLayer(layer.getLayer());
    MapRenderWorker renderWorker = new MapRenderWorker(paintScaleValue, layer);
    try {
      // Waits for the data requested earlier. Cancellation and request failure are checked only
      // after the wait and before any drawing.
      renderWorker.waitForFinishedDataProviders();
      checkCanceled(cancelable);
      checkLayerDataRequestFailedForPrint(layer.getLayer());
      renderWorker.renderLayers(worldGraphics);
    }
    catch (de.gallanix.lib.tools.swingworker.TimeoutException e) {
      fireTimeoutPrinterException(layer, e);
    }
  }

  private void renderRasterSizeRestrictedLayer(
      IWorldGraphics worldGraphics,
      IRenderContext fullSizeRenderContext,
      LayerWithThemeLayerId<GenericLayer> layer,
      RasterSizeRestrictedPrintDataLoadingRestriction rasterSizeRestriction,
      ICancelable cancelable) throws AbstractMapRenderingException {

    MapRenderWorker renderWorker = new MapRenderWorker(paintScaleValue, layer);
    // Example: a 600 dpi context and a restriction maximum of 300 dpi give 300 dpi for the tiles.
    ImageResolution resolution = getMinResolution(
        fullSizeRenderContext.getResolution(),
        rasterSizeRestriction.getMaxResolution());

    // Splits the full context into tile contexts, each limited by the restriction's maximum raster
    // size. The tile count is logged before any tile is drawn.
    IRenderContext[] rasterRenderContextSegments = new RenderContextSegmentizer(rasterSizeRestriction.getMaxRasterSize())
        .createSegments(fullSizeRenderContext, resolution);

    logger.logPrintingRasterSizeRestrictedLayer(layer.getLayer(), rasterRenderContextSegments.length);
    for (IRenderContext context : rasterRenderContextSegments) {

      // The clip is read for each tile. A null clip means no clipping, so no tile is skipped.
      IWorldBox originalWorldClipBox = worldGraphics.getClipBox();
      if (originalWorldClipBox != null && !originalWorldClipBox.intersects(context.getWorldBox())) {
        logger.logSkippedTileByClip(layer.getLayer());
        continue;
      }

      logger.logRenderTile(layer.getLayer());
      try {

        // The same worker is reused for every tile. It requests data for this tile's context only
        // and waits for that data before drawing.
        renderWorker.redrawRangeAll(context, new NullThemeDataRequestStatisticsCollector());
        renderWorker.waitForFinishedDataProviders();
        checkCanceled(cancelable);
        checkLayerDataRequestFailedForPrint(layer.getLayer());

        // Clipping to the tile box keeps each tile's drawing inside its own box. The previous clip
        // is restored afterwards so the next tile's intersection test uses it.
        worldGraphics.setClipBox(context.getWorldBox());
        renderWorker.renderLayers(worldGraphics);
        worldGraphics.setClipBox(originalWorldClipBox);
      }
      catch (de.gallanix.lib.tools.swingworker.TimeoutException e) {
        fireTimeoutPrinterException(layer, e);
      }
    }
  }

  private ImageResolution getMinResolution(ImageResolution firstResolution, ImageResolution secondResolution) {
    return new ImageResolution(Math.min(firstResolution.getDpi(), secondResolution.getDpi()));
  }

  private static void checkLayerDataRequestFailedForPrint(GenericLayer layer) throws MapRenderingLayerDataRequestFailedException {
    // A non-null failed message from the data provider means the request failed; it is wrapped in
    // an exception together with the layer name.
    IMessage failedMessage = layer.getDataProvider().getFailedMessage();
    if (failedMessage != null) {
      throw new MapRenderingLayerDataRequestFailedException(
          layer.getName(),
          new MessageException(failedMessage));
    }
  }

  private static void fireTimeoutPrinterException(
      LayerWithThemeLayerId<GenericLayer> layer,
      de.gallanix.lib.tools.swingworker.TimeoutException e) throws MapRenderingDataRequestTimeoutException {
    // Always throws, turning the worker timeout into a print exception that names the layer.
    throw new MapRenderingDataRequestTimeoutException(
        layer.getLayer().getName(),
        e);
  }

}
