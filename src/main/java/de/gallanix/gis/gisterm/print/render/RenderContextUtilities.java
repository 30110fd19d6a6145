/*
 * Builds a new render context that keeps the world box, display box, spatial reference system and
 * draft flag, with the dpi taken from the given resolution.
 */
package de.gallanix.gis.gisterm.print.render;

import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.lib.image.ImageResolution;

public class RenderContextUtilities {

  public static IRenderContext createResolutionConverted(IRenderContext renderContext, ImageResolution resolution) {
    return new DefaultRenderContext(renderContext.getWorldBox(), resolution.getDpi(), renderContext.getDisplayBox(),
        renderContext.getSrs(), renderContext.isDraft());
  }
}
