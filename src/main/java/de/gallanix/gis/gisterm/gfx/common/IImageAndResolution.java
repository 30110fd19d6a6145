/*
 * Pairs an image with its resolution, which FillPaintFactory divides dpi by to scale image tiles.
 */
package de.gallanix.gis.gisterm.gfx.common;

import java.awt.image.BufferedImage;

public interface IImageAndResolution {

  int getResolution();

  BufferedImage getImage();
}
