/*
 * Fills one pattern pixel given in unscaled coordinates; the implementation applies the scale.
 */
package de.gallanix.gis.gisterm.gfx.common.fill;

public interface IPixelTexturePaintable {

  public void drawPoint(int x, int y);

}
