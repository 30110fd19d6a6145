/*
 * Layer renderer that paints nothing, usable wherever a renderer is required.
 */
package de.gallanix.gis.gisterm.gfx.render.layer;

import gis.gisterm.gcore.IWorldGraphics;

public class NullLayerRenderer implements ILayerRenderer {

  @Override
  public void paint(IWorldGraphics worldGraphics) {
    // do nothing
  }
}
