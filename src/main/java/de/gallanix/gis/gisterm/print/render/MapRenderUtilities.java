/*
 * Renders a map model into a new in-memory image by driving DynamicDataRequestingMapRenderer over
 * the whole image area. The shorter overload delegates with a handle that cannot be cancelled.
 */
package de.gallanix.gis.gisterm.print.render;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.gis.gisterm.print.printer.layout.IMapPrintLogger;
import de.gallanix.gis.gisterm.print.printer.layout.MapPrintDebugLogger;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.NonCancelable;

/***** Erzeugt ein Bild aus einer Karte. *****/
public class MapRenderUtilities {

  public static BufferedImage render(
      IMapModel mapModel,
      ImageResolution imageResolution,
      Dimension imageSize,
      PhysicalDimension displaySize) throws AbstractMapRenderingException {
    return render(mapModel, imageResolution, imageSize, displaySize, NonCancelable.getInstance());
  }

  public static BufferedImage render(
      IMapModel mapModel,
      ImageResolution imageResolution,
      Dimension imageSize,
      PhysicalDimension displaySize,
      ICancelable cancelable) throws AbstractMapRenderingException {
    // The ARGB image is filled white first, so areas that no layer draws stay white instead of
    // transparent.
    BufferedImage image = new BufferedImage(imageSize.width, imageSize.height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D graphics2D = image.createGraphics();
    graphics2D.setColor(Color.WHITE);
    graphics2D.fillRect(0, 0, imageSize.width, imageSize.height);

    final IMapPrintLogger logger = new MapPrintDebugLogger();
    DynamicDataRequestingMapRenderer renderer = new DynamicDataRequestingMapRenderer(logger, false);
    // Bounds start at the origin, and the same resolution is passed as both graphics and render
    // resolution, so the renderer neither shifts nor scales: the factor is 1.
    Rectangle2D bounds = new Rectangle2D.Double(0, 0, imageSize.getWidth(), imageSize.getHeight());
    // With the accurate-to-extent strategy the metrics do not use the scale passed here; they are
    // built from the displayed world box.
    MapRenderingOptions renderingOptions = new MapRenderingOptions(
        MapCanvasStrategyType.ACCURATE_TO_EXTENT,
        mapModel.getViewProperties().getScale());
    try {
      renderer.render(mapModel, graphics2D, bounds, imageResolution, imageResolution, renderingOptions, displaySize, cancelable);
    } finally {
      graphics2D.dispose();
    }
    // Reached only when rendering succeeded; the log summary is skipped when an exception is
    // thrown.
    logger.logPrintFinished();

    return image;
  }
}
