/*
 * Describes one map block: its render scale, the world box rendered into it, its physical size,
 * and its pixel size at a given resolution.
 */
package gis.services.report.printmetrics;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Dimension;

public interface IMapMetrics {

  public double getRenderScale();

  public IWorldBox getRenderWorldBox();

  public PhysicalDimension getBlockSize();

  public Dimension getImageSize(ImageResolution displayResolution);
}
