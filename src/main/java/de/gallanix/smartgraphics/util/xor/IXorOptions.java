package de.gallanix.smartgraphics.util.xor;

import java.awt.Color;

/**
 * Colors of XOR painting: pixels in the foreground color are exchanged with the XOR color.
 */
public interface IXorOptions {

  public Color getXorColor();

  public Color getForegroundColor();
}
