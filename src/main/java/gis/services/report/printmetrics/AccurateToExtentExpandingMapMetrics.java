/*
 * Map metrics that render a box derived from the requested world box and the block size, while the
 * block keeps its given physical size. The render box is recomputed on each call, and the scale
 * divides its width by the block width in meters.
 */
package gis.services.report.printmetrics;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.Unit;

import gis.gisterm.gcore.display.algorithm.DisplayScaleUtilities;

import net.gallanix.commons.core.util.Ensure;

public class AccurateToExtentExpandingMapMetrics extends AbstractMapMetrics {

  private final IWorldBox worldBox;
  private final PhysicalDimension blockSize;

  public AccurateToExtentExpandingMapMetrics(IWorldBox worldBox, PhysicalDimension blockSize) {
    Ensure.ensureArgumentNotNull(worldBox);
    this.blockSize = blockSize;
    this.worldBox = worldBox;
  }

  @Override
  public IWorldBox getRenderWorldBox() {
    return DisplayScaleUtilities.convertToIsometricBox(worldBox, blockSize);
  }

  @Override
  public double getRenderScale() {
    final PhysicalDimension dimension = blockSize;
    double displayWidthInMeter = dimension.getWidth().convertedTo(Unit.METER).getAmount();
    // For example, a render box 3000 units wide on a block 0.2 m wide gives a scale of 15000.
    return getRenderWorldBox().getWidth() / displayWidthInMeter;
  }

  @Override
  public PhysicalDimension getBlockSize() {
    return blockSize;
  }
}
