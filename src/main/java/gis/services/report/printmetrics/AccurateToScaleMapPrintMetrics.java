/*
 * Print metrics for a fixed print scale: it builds an AccurateToScaleMapMetrics from the world
 * box, scale and block size and forwards world box and scale to it. Resolution, reference system
 * and render context come from the base class.
 */
package gis.services.report.printmetrics;

import de.gallanix.gis.core.srs.ISrs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.image.ImageResolution;

public class AccurateToScaleMapPrintMetrics extends AbstractMapPrintMetrics {

  private final AccurateToScaleMapMetrics metrics;

  public AccurateToScaleMapPrintMetrics(
      IWorldBox worldBox,
      PhysicalDimension blockSize,
      ImageResolution resolution,
      double scale,
      ISrs srs) {
    super(resolution, srs);
    metrics = new AccurateToScaleMapMetrics(worldBox, scale, blockSize);
  }

  @Override
  public IWorldBox getRenderWorldBox() {
    return metrics.getRenderWorldBox();
  }

  @Override
  public double getRenderScale() {
    return metrics.getRenderScale();
  }

  @Override
  public IMapMetrics getMetrics() {
    return metrics;
  }
}
