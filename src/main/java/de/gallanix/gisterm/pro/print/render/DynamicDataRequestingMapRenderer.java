/*
 * Renders a map model's layers onto a caller's graphics and chooses, layer by layer, how data is
 * loaded. First it builds print metrics for the whole target area from the canvas strategy and
 * maps the graphics onto render pixels. Then it visits each layer's data-loading restriction.
 * Unrestricted layers are drawn once after their data arrives. Raster-size-restricted layers are
 * split into tiles, and each tile is requested, awaited and drawn under its own clip.
 * Cancellation, failed data and timeouts become rendering exceptions that end the remaining work,
 * and a scale bar is drawn last when the view shows one.
 */
package de.gallanix.gisterm.pro.print.render;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.scalebar.ScaleBarRenderer;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.LayerWithThemeLayerId;
import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.gis.gisterm.print.render.MapRenderingDataRequestTimeoutException;
import de.gallanix.gis.gisterm.print.render.MapRenderingInterruptedException;
import de.gallanix.gis.gisterm.print.render.MapRenderingLayerDataRequestFailedException;
import de.gallanix.gis.gisterm.print.render.MapRenderingOptions;
import de.gallanix.gis.gisterm.rendering.MapRenderWorker;
import de.gallanix.gisterm.pro.print.printer.PrintableLayerList;
import de.gallanix.gisterm.pro.print.printer.RenderContextSegmentizer;
import de.gallanix.gisterm.pro.print.printer.logger.IMapPrintLogger;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.Unit;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.tools.swingworker.TimeoutException;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.WorldGraphics;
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

/**
 * The DynamicDataRequestingMapRenderer works on a mapModel and takes care of resolving {@link IPrintDataLoadingRestriction}s of the {@link GenericLayer}s of the mapModel.<br>
 * The Procedure is:
 * <li>UnrestrictedPrintDataLoadingRestriction data providers: one render request each
 * <li>RasterSizeRestrictedPrintDataLoadingRestriction data providers: as many render requests as necessary with custom sized clips
 */
public class DynamicDataRequestingMapRenderer {

  /**
   * Receives the layer and tile events fired during rendering; never null.
   */
  private final IMapPrintLogger logger;
  /**
   * Passed both to the scale bar renderer and to every MapRenderWorker.
   */
  private final boolean paintScaleValue;

  public DynamicDataRequestingMapRenderer(IMapPrintLogger logger, boolean paintScaleValue) {
    Ensure.ensureArgumentNotNull(logger);
    this.logger = logger;
    this.paintScaleValue = paintScaleValue;
  }

  /**
   * @param renderResolution
   *          the Resolution, to render the map with.
   * @param graphicsResolution
   *          the resolution of the graphics to rasterize to. e.g. 72dpi for a graphics on a screen or 300dpi, if you got a graphics from a pdf image
   */

  public void render(IMapModel mapModel, Graphics2D graphics, Rectangle2D graphicsBounds,
      ImageResolution graphicsResolution, ImageResolution renderResolution, MapRenderingOptions renderingOptions,
      ICancelable cancelable) throws AbstractMapRenderingException {
    Ensure.ensureArgumentNotNull(mapModel);
    Ensure.ensureArgumentNotNull(graphics);
    Ensure.ensureArgumentNotNull(graphicsBounds);
    Ensure.ensureArgumentNotNull(renderResolution);
    Ensure.ensureArgumentNotNull(cancelable);

    // Works on a copy so that the translate, scale and clips below stay off the caller's graphics.
    // The copy is disposed after the scale bar, or when rendering fails.
    final Graphics2D temporaryGraphics = (Graphics2D) graphics.create();
    try {
      // Logs the clip of the copy, which equals the caller's clip, before any transform is
      // applied.
      logger.logCallToPrint(temporaryGraphics.getClipBounds());
      // Describes the target bounds as pixels of the graphics resolution. For example, bounds of
      // 2480 by 3508 at 300 dpi form an area of about 210 by 297 mm.
      final Unit graphicsUnit = Unit.createAsPixelsByDpi(graphicsResolution.getDpi());
      final PhysicalArea graphicsArea = new PhysicalArea(graphicsBounds, graphicsUnit);

      /* the metrics for the whole area (not just the actually rendered tile) */
      final IMapPrintMetrics metrics = createMapPrintMetrics(mapModel, renderResolution, renderingOptions,
          graphicsArea);
      // This context covers the whole area at render resolution; raster tiles are later cut from
      // it.
      final IRenderContext fullSizeRenderContext = metrics.createRenderContext();

      // The translate and scale are applied to the copy before it is wrapped, so world drawing
      // lands inside the target bounds at render scale.
      transformGraphicsToRenderingArea(temporaryGraphics, graphicsArea, graphicsResolution, renderResolution);
      final IWorldGraphics worldGraphics = new WorldGraphics(temporaryGraphics, fullSizeRenderContext);
      // This clip to the full world box is the one raster tiles are tested against and restored to
      // after each tile.
      worldGraphics.clipBox(fullSizeRenderContext.getWorldBox());

      final IThemeModel themeModel = mapModel.getThemeModel();

      final PrintableLayerList layerList = PrintableLayerList.createFrom(themeModel, fullSizeRenderContext);
      // Unrestricted themes get their full-size data requests here, before any layer is drawn.
      // Restricted layers request their data tile by tile inside the loop.
      layerList.sendFullSizeLayerDataRequestForAllUnrestrictedThemes();

      // Layers are handled in list order. An exception from one layer ends the loop and also skips
      // the scale bar.
      for (final LayerWithThemeLayerId<GenericLayer> layer : layerList.getLayersWithThemeId()) {

        final IPrintDataLoadingRestriction restriction = layer.getLayer().getDataProvider()
            .getPrintDataLoadingRestriction();

        // The visitor dispatches on the restriction kind. Its exception type lets rendering
        // exceptions from either branch pass straight out of render.
        restriction.accept(new IPrintDataLoadingRestrictionVisitor<AbstractMapRenderingException>() {

          @Override
          public void visitUnrestricted(UnrestrictedPrintDataLoadingRestriction unrestrictedRestriction)
              throws AbstractMapRenderingException {
            renderUnrestrictedLayer(worldGraphics, layer, cancelable);
          }

          @Override
          public void visitRasterSizeRestricted(RasterSizeRestrictedPrintDataLoadingRestriction rasterSizeRestriction)
              throws AbstractMapRenderingException {
            renderRasterSizeRestrictedLayer(worldGraphics, fullSizeRenderContext, layer, rasterSizeRestriction, cancelable);
          }
        });
      }

      // Drawn after every layer so it lies on top, inside the full-area clip.
      if (mapModel.getViewProperties().isScaleBarVisible()) {
        new ScaleBarRenderer(paintScaleValue).paint(worldGraphics);
      }
    }
    finally {
      // Runs on success, cancellation or failure alike, so the copy is always released and the
      // caller's graphics keep their own transform and clip.
      temporaryGraphics.dispose();
    }
  }

  /**
   * The canvas strategy type picks the metrics class through the visitor. It is fed the view's
   * display extent and SRS, the scale from the options, and the physical size of the target area.
   */
  private IMapPrintMetrics createMapPrintMetrics(IMapModel mapModel, ImageResolution printResolution,
      MapRenderingOptions renderingOptions, PhysicalArea graphicsArea) {

    final IWorldBox displayWorldBox = mapModel.getViewProperties().getDisplayWorldBox();
    final MapPrintMetricsCalculatingVisitor visitor = new MapPrintMetricsCalculatingVisitor(mapModel
        .getViewProperties().getSrs(), displayWorldBox, printResolution, renderingOptions.getScale(), graphicsArea
        .getSize());
    renderingOptions.getCanvasStrategyType().accept(visitor);
    return visitor.getMetrics();
  }

  private void transformGraphicsToRenderingArea(Graphics2D graphics, PhysicalArea graphicsArea,
      ImageResolution graphicsResolution, ImageResolution renderResolution) {
    // The offset is in dots at the graphics resolution. Translating before scaling keeps the
    // offset itself unscaled.
    final int dx = graphicsArea.getX().getInDots(graphicsResolution.getDpi());
    final int dy = graphicsArea.getY().getInDots(graphicsResolution.getDpi());
    graphics.translate(dx, dy);
    // The cast to double avoids integer division, which would give 0 for 72 / 300. At those values
    // the factor is 0.24, so 300 render pixels cover 72 graphics pixels, one inch.
    final double scaleFactor = ((double) graphicsResolution.getDpi()) / renderResolution.getDpi();
    graphics.scale(scaleFactor, scaleFactor);
  }

  private void checkCanceled(ICancelable cancelable) throws MapRenderingInterruptedException {
    if (cancelable.isCanceled()) {
      throw new MapRenderingInterruptedException();
    }
  }

  /**
   * Waits for the data requested up front, then checks for cancellation and a failed data request,
   * and only then draws the whole layer under the full-area clip.
   */
  private void renderUnrestrictedLayer(IWorldGraphics worldGraphics, LayerWithThemeLayerId<GenericLayer> layer,
      ICancelable cancelable) throws AbstractMapRenderingException {
    logger.logPrintingUnrestrictedLayer(layer.getLayer());
    final MapRenderWorker renderWorker = new MapRenderWorker(paintScaleValue, layer);
    try {
      renderWorker.waitForFinishedDataProviders();
      checkCanceled(cancelable);
      checkLayerDataRequestFailedForPrint(layer.getLayer());

      renderWorker.renderLayers(worldGraphics);
    } catch (final TimeoutException e) {
      fireTimeoutPrinterException(layer, e);
    }
  }

  private void renderRasterSizeRestrictedLayer(IWorldGraphics worldGraphics, IRenderContext fullSizeRenderContext,
      LayerWithThemeLayerId<GenericLayer> layer, RasterSizeRestrictedPrintDataLoadingRestriction rasterSizeRestriction,
      ICancelable cancelable) throws AbstractMapRenderingException {

    final MapRenderWorker renderWorker = new MapRenderWorker(paintScaleValue, layer);
    // Tiles use the lower of the print resolution and the provider's maximum. For example, 300 dpi
    // against a maximum of 150 dpi gives 150 dpi.
    final ImageResolution resolution = getMinResolution(fullSizeRenderContext.getResolution(),
        rasterSizeRestriction.getMaxResolution());
    // Splits the full context into tile contexts no larger than the provider's maximum raster
    // size. Their number is logged as the layer's tile count.
    final IRenderContext[] rasterRenderContextSegments = new RenderContextSegmentizer(rasterSizeRestriction
        .getMaxRasterSize()).createSegments(fullSizeRenderContext, resolution);
    logger.logPrintingRasterSizeRestrictedLayer(layer.getLayer(), rasterRenderContextSegments.length);
    for (final IRenderContext context : rasterRenderContextSegments) {
      final IWorldBox originalWorldClipBox = worldGraphics.getClipBox();
      // A tile outside the current clip is skipped without requesting its data. A null clip makes
      // every tile render.
      if (originalWorldClipBox != null && !originalWorldClipBox.intersects(context.getWorldBox())) {
        logger.logSkippedTileByClip(layer.getLayer());
      } else {
        logger.logRenderTile(layer.getLayer());
        try {

          // The tile's data is requested, awaited, and checked for cancellation or failure before
          // anything is drawn.
          renderWorker.redrawRangeAll(context, new NullThemeDataRequestStatisticsCollector());
          renderWorker.waitForFinishedDataProviders();
          checkCanceled(cancelable);
          checkLayerDataRequestFailedForPrint(layer.getLayer());

          // Narrowing the clip to the tile keeps its drawing out of neighbouring tiles. The
          // full-area clip is put back afterwards for the next tile's test.
          worldGraphics.setClipBox(context.getWorldBox());
          renderWorker.renderLayers(worldGraphics);
          worldGraphics.setClipBox(originalWorldClipBox);
        } catch (final TimeoutException e) {
          fireTimeoutPrinterException(layer, e);
        }
      }
    }
  }

  /**
   * Compares only dpi values and builds a new resolution from the smaller one.
   */
  private ImageResolution getMinResolution(ImageResolution resolution1, ImageResolution resolution2) {
    return new ImageResolution(Math.min(resolution1.getDpi(), resolution2.getDpi()));
  }

  /**
   * A non-null failure message from the layer's data provider is turned into an exception carrying
   * the layer's name.
   */
  private static void checkLayerDataRequestFailedForPrint(GenericLayer layer)
      throws MapRenderingLayerDataRequestFailedException {
    final IMessage failedMessage = layer.getDataProvider().getFailedMessage();
    if (failedMessage != null) {
      throw new MapRenderingLayerDataRequestFailedException(layer.getName(), new MessageException(failedMessage));
    }
  }

  /**
   * Always throws; it never returns normally.
   */
  private static void fireTimeoutPrinterException(LayerWithThemeLayerId<GenericLayer> layer, TimeoutException e)
      throws MapRenderingDataRequestTimeoutException {
    throw new MapRenderingDataRequestTimeoutException(layer.getLayer().getName(), e);
  }
}
