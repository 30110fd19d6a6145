/*
 * Delegates layer painting to a GenericLayer, passing the render context taken from the same world
 * graphics.
 */
package de.gallanix.gis.gisterm.gfx.render.layer;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.IWorldGraphics;

import net.gallanix.commons.core.util.Ensure;

public class DefaultLayerRenderer implements ILayerRenderer {

  private final GenericLayer layer;

  public DefaultLayerRenderer(final GenericLayer layer) {
    Ensure.ensureArgumentNotNull(layer);
    this.layer = layer;
  }

  @Override
  public void paint(IWorldGraphics worldGraphics) {
    // The context is read from the graphics on each call, so it matches the current paint.
    layer.paint(worldGraphics, worldGraphics.getRenderContext());
  }

}
