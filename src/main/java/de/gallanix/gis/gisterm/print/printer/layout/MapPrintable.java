/*
 * Prints the map of a model provider into a fixed physical area of the page by handing the work to
 * DynamicDataRequestingMapRenderer. The map model is fetched anew on each print call, so changes
 * in the provider show up in the next print. Each printable creates one debug logger, and all of
 * its print calls share it.
 */
package de.gallanix.gis.gisterm.print.printer.layout;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.gis.gisterm.print.render.DynamicDataRequestingMapRenderer;
import de.gallanix.gis.gisterm.print.render.MapRenderingOptions;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.Unit;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.map.IMapModelProvider;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.util.Ensure;

public class MapPrintable implements IPrintable {

  private final PhysicalArea area;
  private final IMapModelProvider provider;
  private final MapRenderingOptions renderingOptions;
  private final PhysicalDimension displaySize;
  private final boolean printScaleValue;

  public MapPrintable(
      PhysicalArea area,
      IMapModelProvider provider,
      MapRenderingOptions renderingOptions,
      PhysicalDimension displaySize,
      boolean printScaleValue) {
    Ensure.ensureArgumentNotNull(area);
    Ensure.ensureArgumentNotNull(provider);
    Ensure.ensureArgumentNotNull(renderingOptions);
    Ensure.ensureArgumentNotNull(displaySize);
    this.area = area;
    this.provider = provider;
    this.renderingOptions = renderingOptions;
    this.displaySize = displaySize;
    this.printScaleValue = printScaleValue;
  }

  /**
   * Field initializers run before the constructor body, so the logger already exists even though
   * it is declared after the constructor.
   */
  final private IMapPrintLogger logger = new MapPrintDebugLogger();

  @Override
  public void print(Graphics2D graphics, ImageResolution requiredResolution, ImageResolution deviceResolution, ICancelable cancelable)
      throws AbstractMapRenderingException {
    // The area becomes a pixel rectangle at the device DPI. The renderer later rescales from
    // device to required resolution, which is why both resolutions are passed on.
    Rectangle2D bounds = area.getInDots(deviceResolution.getDpi());
    IMapModel mapModel = provider.getMapModel();

    DynamicDataRequestingMapRenderer renderer = new DynamicDataRequestingMapRenderer(logger, printScaleValue);
    renderer.render(mapModel, graphics, bounds, deviceResolution, requiredResolution, renderingOptions, displaySize, cancelable);
  }

  @Override
  public final String toString() {
    return getClass().getSimpleName() + "{" + area.toString(Unit.CENTIMETER) + "}"; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
