/*
 * Draws a line given in unscaled pattern coordinates; the implementation applies the scale.
 */
package de.gallanix.gis.gisterm.gfx.common.fill;

public interface ILineTexturePaintable {

  public void drawLine(int x1, int y1, int x2, int y2);

}
