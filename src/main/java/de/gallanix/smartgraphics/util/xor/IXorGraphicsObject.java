package de.gallanix.smartgraphics.util.xor;

import java.awt.Graphics;

/**
 * A temporary object drawn in XOR mode over a display (rubber bands, previews, edit handles), so
 * that painting it twice restores what was below.
 */
public interface IXorGraphicsObject {

  public void paintXor(Graphics g);
}
