/*
 * Gives all map metrics one pixel-size rule: the physical block size is converted to dots at the
 * given resolution's dpi.
 */
package gis.services.report.printmetrics;

import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Dimension;

public abstract class AbstractMapMetrics implements IMapMetrics {

  @Override
  public Dimension getImageSize(ImageResolution displayResolution) {
    final PhysicalDimension blockSize = getBlockSize();
    return blockSize.getInDots(displayResolution.getDpi());
  }
}
