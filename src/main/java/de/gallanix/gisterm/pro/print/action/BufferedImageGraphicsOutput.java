/*
 * Supplies graphics output that paints into an in-memory ARGB image of a fixed size. The image and
 * its Graphics2D are created together on the first call to either getter, and both getters then
 * return the same instances.
 */
package de.gallanix.gisterm.pro.print.action;

import de.gallanix.lib.image.IGraphicsOutput;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class BufferedImageGraphicsOutput implements IGraphicsOutput {

  private BufferedImage image;
  private Graphics2D graphics;
  private final Dimension outputSize;

  public BufferedImageGraphicsOutput(Dimension outputSize) {
    this.outputSize = outputSize;
  }

  @Override
  public boolean isBackgroundRectPainted() {
    // Always true, telling callers the background rectangle is painted on this output.
    return true;
  }

  @Override
  public Dimension getOutputSize() {
    return outputSize;
  }

  @Override
  public Graphics2D getGraphics2D() {
    ensureImageCreated();
    return graphics;
  }

  /**
   * Image and graphics are created together, so drawing through getGraphics2D always lands in the
   * image that getBufferedImage returns.
   */
  private void ensureImageCreated() {
    if(image == null) {
      image = createBufferedImage(getOutputSize());
      graphics = image.createGraphics();
    }
  }

  private static BufferedImage createBufferedImage(Dimension imageSize) {
    // TYPE_INT_ARGB keeps an alpha channel, so areas left unpainted stay transparent.
    return new BufferedImage(imageSize.width, imageSize.height,
        BufferedImage.TYPE_INT_ARGB);
  }

  public BufferedImage getBufferedImage() {
    ensureImageCreated();
    return image;
  }
}
