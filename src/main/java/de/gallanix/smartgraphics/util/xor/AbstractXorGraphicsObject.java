package de.gallanix.smartgraphics.util.xor;

import java.awt.Graphics;

/**
 * Sets XOR mode and foreground color from its options, then lets the subclass paint; the graphics
 * is put back to paint mode afterwards.
 */
public abstract class AbstractXorGraphicsObject implements IXorGraphicsObject {

  private final IXorOptions xorOptions;

  protected AbstractXorGraphicsObject(IXorOptions xorOptions) {
    this.xorOptions = xorOptions;
  }

  protected final IXorOptions getXorOptions() {
    return xorOptions;
  }

  @Override
  public final void paintXor(Graphics g) {
    g.setXORMode(xorOptions.getXorColor());
    g.setColor(xorOptions.getForegroundColor());
    try {
      paintObjects(g);
    }
    finally {
      g.setPaintMode();
    }
  }

  /**
   * Paints the object; the graphics is in XOR mode already.
   */
  protected abstract void paintObjects(Graphics g);
}
