/*
 * Base for print metrics that pairs a fixed output resolution and reference system with an
 * IMapMetrics that the subclass supplies through getMetrics. Render contexts combine the
 * subclass's world box with a display box sized at screen resolution and with the print dpi, so
 * the pixel grid and the dots per inch come from different resolutions.
 */
package gis.services.report.printmetrics;

import de.gallanix.gis.core.srs.ISrs;
import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.RenderQuality;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.DisplayBox;

import java.awt.Dimension;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractMapPrintMetrics implements IMapPrintMetrics {

  private final ImageResolution resolution;
  private final Srs srs;

  public AbstractMapPrintMetrics(ImageResolution resolution, ISrs srs) {
    Ensure.ensureArgumentNotNull(resolution);
    this.resolution = resolution;
    this.srs = toSrs(srs);
  }

  /**
   * The render context takes the concrete Srs; any other ISrs is copied by authority and code.
   */
  private static Srs toSrs(ISrs srs) {
    // A null srs stays null; otherwise only authority and code carry over into the new Srs.
    return srs == null || srs instanceof Srs ? (Srs) srs : new Srs(srs.getAuthority(), srs.getCode());
  }

  @Override
  public IRenderContext createRenderContext() {
    // The display box starts at the origin, so its size alone sets the pixel extent that the world
    // box is mapped onto.
    final Dimension screenImageSize = getScreenImageSize();
    final DisplayBox screenDisplayBox = new DisplayBox(
        0,
        0,
        screenImageSize.width,
        screenImageSize.height);
    return new DefaultRenderContext(
        getRenderWorldBox(),
        resolution.getDpi(),
        screenDisplayBox,
        srs,
        RenderQuality.NORMAL);
  }

  @Override
  public final ImageResolution getImageResolution() {
    return resolution;
  }

  @Override
  public Dimension getScreenImageSize() {
    return getMetrics().getImageSize(ImageResolution.SCREEN);
  }

  protected abstract IMapMetrics getMetrics();
}
