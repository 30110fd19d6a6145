package gis.services.report.printmetrics;

import de.gallanix.gis.core.srs.ISrs;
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
      ISrs srs) {
    this(worldBox, blockSize, resolution, 0, false, srs);
  }

  /**
   * With trueToScale the block keeps the current scale and shows more around the center of the
   * world box; otherwise the world box is widened to the block's aspect ratio.
   */
  public AccurateToExtentExpandingMapPrintMetrics(
      IWorldBox worldBox,
      PhysicalDimension blockSize,
      ImageResolution resolution,
      double currentScale,
      boolean trueToScale,
      ISrs srs) {
    // A null resolution fails here, before the inner metrics check the world box.
    super(resolution, srs);
    metrics = trueToScale
        ? new AccurateToScaleMapMetrics(worldBox, currentScale, blockSize)
        : new AccurateToExtentExpandingMapMetrics(worldBox, blockSize);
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
