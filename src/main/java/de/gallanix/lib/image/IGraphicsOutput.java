package de.gallanix.lib.image;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * Something to draw into (an image, a vector graphic ...).
 */
public interface IGraphicsOutput
{
  Graphics2D getGraphics2D();

  /** @return the size of the output in its own pixels */
  Dimension getOutputSize();

  /** @return whether a background rectangle is to be painted before drawing */
  boolean isBackgroundRectPainted();

  /** @return the size the output has at screen resolution; the output size unless it differs */
  default Dimension getScreenImageSize()
  {
    return getOutputSize();
  }
}
