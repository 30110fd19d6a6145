/*
 * Print format holding a non-null resolution and the default map canvas strategy, both fixed at
 * construction.
 */
package gis.services.printer.format;

import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.lib.image.ImageResolution;

import net.gallanix.commons.core.util.Ensure;

public class SimplePrintFormat implements IPrintFormat {

  private final ImageResolution resolution;
  private final MapCanvasStrategyType mapCanvasStrategyType = MapCanvasStrategyType.getDefault();

  /**
   * Fails through Ensure when resolution is null.
   */
  public SimplePrintFormat(ImageResolution resolution) {
    Ensure.ensureNotNull("Print resolution must not be null", resolution);
    Ensure.ensureNotNull("Print file format must not be null", resolution);
    this.resolution = resolution;
  }

  public ImageResolution getImageResolution() {
    return this.resolution;
  }

  /**
   * True only for subclasses that also implement IGisViewPrintFormat, such as ImagePrintFormat.
   */
  public boolean isGisViewPrint() {
    return this instanceof IGisViewPrintFormat;
  }

  public MapCanvasStrategyType getMapCanvasStrategyType() {
    return mapCanvasStrategyType;
  }

}
