/*
 * Builds a new render context with the same world box, display box, srs and draft flag but the dpi
 * of the given resolution. The source context stays unchanged.
 */
package de.gallanix.gisterm.pro.print.printer;

import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.lib.image.ImageResolution;

public class RenderContextUtilities {

  public static IRenderContext createResolutionConverted(IRenderContext renderContext, ImageResolution resolution) {
    return new DefaultRenderContext(renderContext.getWorldBox(), resolution.getDpi(), renderContext.getDisplayBox(),
        renderContext.getSrs(), renderContext.isDraft());
  }
}
