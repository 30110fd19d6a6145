package gis.services.report.printmetrics;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.image.ImageResolution;

/**
 * Delegates all map geometry to an AccurateToExtentExpandingMapMetrics built from the same world
 * box and block size.
 */
public class AccurateToExtentExpandingMapPrintMetrics extends AbstractMapPrintMetrics {

  private final IMapMetrics metrics;

  public AccurateToExtentExpandingMapPrintMetrics(
      IWorldBox worldBox,
      PhysicalDimension blockSize,
      ImageResolution resolution,
      Srs srs) {
    // A null resolution fails here, before the inner metrics check the world box.
    super(resolution, srs);
    metrics = new AccurateToExtentExpandingMapMetrics(worldBox, blockSize);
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
