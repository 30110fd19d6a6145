/*
 * Adapts a render context and raster manager into image creation properties; the world box and
 * pixel scale are read from the render context on every call, so they follow later changes to it.
 */
package de.gallanix.gis.gisterm.imagecatalog;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.image.IImageCreationProperties;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.map.layer.datasource.RasterManager;

import java.awt.Dimension;

import net.gallanix.commons.core.util.Ensure;

public class CatalogImageCreationProperties implements IImageCreationProperties {
  private final RasterManager rasterManager;
  private final IRenderContext renderContext;

  public CatalogImageCreationProperties(IRenderContext renderContext, RasterManager rasterManager) {
    Ensure.ensureArgumentNotNull(renderContext);
    Ensure.ensureArgumentNotNull(rasterManager);
    this.rasterManager = rasterManager;
    this.renderContext = renderContext;
  }

  public RasterManager getRasterManager() {
    return rasterManager;
  }

  /**
   * Gives pixels per world unit horizontally, scaled by how the render resolution compares with
   * screen resolution. For example, an 800 px wide display over 400 world units at twice the
   * screen dpi gives 800 / 400 * 2 = 4.
   */
  public double getPixelsPerWorldWidth() {
    Dimension displayBoxSize = renderContext.getDisplayBoxSize();
    return displayBoxSize.getWidth()
        / (renderContext.getWorldBox().getWidth())
        * renderContext.getResolution().getDpi()
        / ImageResolution.SCREEN.getDpi();
  }

  /**
   * Applies the same scaling on the vertical axis. Dimension.getHeight is a double, so a zero
   * world height gives infinity or NaN rather than an exception.
   */
  public double getPixelsPerWorldHeight() {
    Dimension displayBoxSize = renderContext.getDisplayBoxSize();
    return displayBoxSize.getHeight()
        / (renderContext.getWorldBox().getHeight())
        * renderContext.getResolution().getDpi()
        / ImageResolution.SCREEN.getDpi();
  }

  @Override
  public IWorldBox getWorldBox() {
    return renderContext.getWorldBox();
  }

}
