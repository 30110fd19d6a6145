/*
 * Prints one map into a physical area of the page. At print time the area is converted to device
 * dots and the current map model is fetched from the provider. A new renderer, given this object's
 * debug logger and scale-value flag, then draws the model. The model is fetched on each print
 * call, not at construction.
 */
package de.gallanix.gisterm.pro.print.printer.layout;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.gis.gisterm.print.render.MapRenderingOptions;
import de.gallanix.gisterm.pro.print.printer.logger.IMapPrintLogger;
import de.gallanix.gisterm.pro.print.printer.logger.MapPrintDebugLogger;
import de.gallanix.gisterm.pro.print.render.DynamicDataRequestingMapRenderer;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.Unit;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.map.IMapModelProvider;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.util.Ensure;

public class MapPrintable implements IPrintable {

  private final IMapModelProvider provider;
  /**
   * Each printable has its own debug logger, whose counters keep adding up across every print call
   * of this instance.
   */
  private final IMapPrintLogger logger = new MapPrintDebugLogger();
  private final MapRenderingOptions renderingOptions;
  private final PhysicalArea area;
  private final boolean printScaleValue;

  public MapPrintable(PhysicalArea area, IMapModelProvider provider, MapRenderingOptions renderingOptions,
      boolean printScaleValue) {
    Ensure.ensureArgumentNotNull(area);
    Ensure.ensureArgumentNotNull(provider);
    Ensure.ensureArgumentNotNull(renderingOptions);
    this.area = area;
    this.provider = provider;
    this.renderingOptions = renderingOptions;
    this.printScaleValue = printScaleValue;
  }

  @Override
  public void print(Graphics2D graphics, ImageResolution requiredResolution, ImageResolution deviceResolution,
      ICancelable cancelable) throws AbstractMapRenderingException {
    // The area is converted with the device resolution because the bounds are graphics
    // coordinates. For example, a 10 cm wide area at 300 dpi becomes about 1181 dots wide.
    final Rectangle2D bounds = area.getInDots(deviceResolution.getDpi());
    final IMapModel mapModel = provider.getMapModel();
    // The device resolution goes in as the renderer's graphics resolution and the required
    // resolution as its render resolution. The renderer scales the graphics by their ratio.
    new DynamicDataRequestingMapRenderer(logger, printScaleValue).render(mapModel, graphics, bounds,
        deviceResolution, requiredResolution, renderingOptions, cancelable);
  }

  @Override
  public final String toString() {
    // The text names the area in centimetres.
    return getClass().getSimpleName() + "{" + area.toString(Unit.CENTIMETER) + "}"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }
}
