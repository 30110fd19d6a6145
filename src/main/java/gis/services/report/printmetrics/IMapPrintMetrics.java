/*
 * Lists what a report map print needs: the world box and scale to draw, the pixel size at screen
 * resolution, the output resolution, and a render context that combines them.
 */
package gis.services.report.printmetrics;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Dimension;

public interface IMapPrintMetrics {

  public IWorldBox getRenderWorldBox();

  public double getRenderScale();

  public Dimension getScreenImageSize();

  public ImageResolution getImageResolution();

  public IRenderContext createRenderContext();
}
