/*
 * Contract for anything that paints a layer onto world graphics.
 */
package de.gallanix.gis.gisterm.gfx.render.layer;

import gis.gisterm.gcore.IWorldGraphics;

public interface ILayerRenderer {
  public void paint(IWorldGraphics worldGraphics);
}
