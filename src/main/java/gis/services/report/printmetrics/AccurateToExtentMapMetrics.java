/*
 * Map metrics that render exactly the requested world box and shrink the block to that box's
 * width-to-height ratio. The scale and the block size both use the block fitted to that ratio, so
 * the two values agree.
 */
package gis.services.report.printmetrics;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.Unit;

import net.gallanix.commons.core.util.Ensure;

public class AccurateToExtentMapMetrics extends AbstractMapMetrics {

  private final IWorldBox worldBox;
  private final PhysicalDimension blockSize;

  public AccurateToExtentMapMetrics(IWorldBox worldBox, PhysicalDimension blockSize) {
    Ensure.ensureArgumentNotNull(worldBox);
    this.blockSize = blockSize;
    this.worldBox = worldBox;
  }

  @Override
  public IWorldBox getRenderWorldBox() {
    return worldBox;
  }

  @Override
  public double getRenderScale() {
    final double worldBoxRatio = worldBox.getWidth() / worldBox.getHeight();
    final PhysicalDimension dimension = blockSize.getFitInto(worldBoxRatio);
    double displayWidthInMeter = dimension.getWidth().convertedTo(Unit.METER).getAmount();
    // For example, a box 2000 units wide whose fitted block is 0.2 m wide gives a scale of 10000.
    return worldBox.getWidth() / displayWidthInMeter;
  }

  @Override
  public PhysicalDimension getBlockSize() {
    final double renderWorldBoxWidth = getRenderWorldBox().getWidth();
    final double renderWorldBoxHeight = getRenderWorldBox().getHeight();
    return blockSize.getFitInto(renderWorldBoxWidth / renderWorldBoxHeight);
  }
}
