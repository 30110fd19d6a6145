/*
 * Renders a map model into a new ARGB image of a given pixel size, filled with white first. It
 * uses the dynamic renderer with an extent-accurate canvas, the view's current scale, the same
 * resolution for graphics and rendering, and no painted scale value. A debug summary is logged
 * only when rendering succeeds.
 */
package de.gallanix.gisterm.pro.print.render;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.gis.gisterm.print.render.MapRenderingOptions;
import de.gallanix.gisterm.pro.print.printer.logger.IMapPrintLogger;
import de.gallanix.gisterm.pro.print.printer.logger.MapPrintDebugLogger;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.NullProgressMonitor;

public class MapRenderUtilities {

  public static BufferedImage render(IMapModel mapModel, final ImageResolution imageResolution, Dimension imageSize)
      throws AbstractMapRenderingException {
    // Uses a NullProgressMonitor as the cancel source for the full overload.
    return render(mapModel, imageResolution, imageSize, new NullProgressMonitor());
  }

  public static BufferedImage render(IMapModel mapModel, final ImageResolution imageResolution, Dimension imageSize,
      IProgressMonitor monitor) throws AbstractMapRenderingException {

    BufferedImage image = new BufferedImage(imageSize.width, imageSize.height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D graphics2D = image.createGraphics();
    graphics2D.setColor(Color.WHITE);
    // The white fill makes any area the layers leave undrawn white instead of transparent.
    graphics2D.fillRect(0, 0, imageSize.width, imageSize.height);

    IMapPrintLogger logger = new MapPrintDebugLogger();
    DynamicDataRequestingMapRenderer renderer = new DynamicDataRequestingMapRenderer(logger, false);
    // Bounds start at the origin and match the image. With equal graphics and render resolutions,
    // the renderer's scale factor is 1 and its offset is 0.
    final Rectangle2D bounds = new Rectangle2D.Double(0, 0, imageSize.getWidth(), imageSize.getHeight());
    try {
      // With ACCURATE_TO_EXTENT, the view's scale passed here is not used by the metrics.
      renderer.render(mapModel, graphics2D, bounds, imageResolution, imageResolution, new MapRenderingOptions(
          MapCanvasStrategyType.ACCURATE_TO_EXTENT, mapModel.getViewProperties().getScale()), monitor);
    } finally {
      // The image graphics are released even if rendering throws.
      graphics2D.dispose();
    }
    // Reached only after a successful render; an exception skips the summary.
    logger.logPrintFinished();
    return image;

  }
}
