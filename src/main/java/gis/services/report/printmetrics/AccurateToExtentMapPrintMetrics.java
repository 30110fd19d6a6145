/*
 * Print metrics for the accurate-to-extent case: the exact world box is printed. World box and
 * scale are forwarded to an AccurateToExtentMapMetrics built from the same box and block size,
 * while resolution and reference system stay in the base class.
 */
package gis.services.report.printmetrics;

import de.gallanix.gis.core.srs.ISrs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.image.ImageResolution;

public class AccurateToExtentMapPrintMetrics extends AbstractMapPrintMetrics {

  private final IMapMetrics metrics;

  public AccurateToExtentMapPrintMetrics(
      IWorldBox worldBox,
      PhysicalDimension blockSize,
      ImageResolution resolution,
      ISrs srs) {
    super(resolution, srs);
    metrics = new AccurateToExtentMapMetrics(worldBox, blockSize);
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
