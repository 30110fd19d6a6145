/*
 * Draws a world image by handing the whole image and its location's extent straight to the world
 * graphics.
 */
package gis.gisterm.map.primitives;

import gis.gisterm.gcore.IWorldGraphics;

public class StraightWorldImageRenderer implements IWorldImageRenderer {

  @Override
  public void render(IWorldImage worldImage, IWorldGraphics worldGraphics) {
    worldGraphics.drawImage(worldImage.getImage(), worldImage.getLocation().getExtent());
  }

}
