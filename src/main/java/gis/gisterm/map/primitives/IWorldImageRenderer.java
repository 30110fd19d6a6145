/*
 * Strategy for drawing a world image onto world graphics.
 */
package gis.gisterm.map.primitives;

import gis.gisterm.gcore.IWorldGraphics;

public interface IWorldImageRenderer {

  public void render(IWorldImage worldImage, IWorldGraphics worldGraphics);
}
