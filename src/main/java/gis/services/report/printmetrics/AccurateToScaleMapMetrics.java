/*
 * Map metrics that keep a fixed scale: the render box is the block size times the scale, centered
 * on the world box's center. The block therefore keeps its physical size and shows as much area as
 * fits at that scale.
 */
package gis.services.report.printmetrics;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.Unit;

public class AccurateToScaleMapMetrics extends AbstractMapMetrics {

  private final IWorldBox worldBox;
  private final PhysicalDimension blockSize;
  private final double scale;

  public AccurateToScaleMapMetrics(IWorldBox worldBox, double scale, PhysicalDimension blockSize) {
    this.scale = scale;
    this.blockSize = blockSize;
    this.worldBox = worldBox;
  }

  @Override
  public IWorldBox getRenderWorldBox() {
    final Point center = worldBox.getCenter();
    final double width = blockSize.getWidth().getAmountIn(Unit.METER) * scale;
    final double height = blockSize.getHeight().getAmountIn(Unit.METER) * scale;
    // For example, a block of 0.18 m by 0.12 m at scale 5000 gives a box of 900 by 600 units.
    return WorldBoxUtilities.createCentered(center, width, height);
  }

  @Override
  public double getRenderScale() {
    return scale;
  }

  @Override
  public PhysicalDimension getBlockSize() {
    return blockSize;
  }
}
