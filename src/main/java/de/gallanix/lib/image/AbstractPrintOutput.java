/*
 * Keeps an output resolution and a size at screen resolution, and derives the output size in
 * pixels from both. Subclasses supply the drawing target.
 */
package de.gallanix.lib.image;

import java.awt.Dimension;

/**
 * Base of print outputs: the output size is the screen size scaled by the output resolution.
 */
public abstract class AbstractPrintOutput implements IPrintOutput
{
  private final ImageResolution resolution;
  /**
   * Starts at 1 x 1, so getOutputSize works before setScreenSize is called.
   */
  private Dimension screenSize = new Dimension(1, 1);

  protected AbstractPrintOutput(final ImageResolution resolution)
  {
    this.resolution = resolution;
  }

  @Override
  public ImageResolution getResolution()
  {
    return resolution;
  }

  @Override
  public void setScreenSize(final Dimension screenSize)
  {
    this.screenSize = new Dimension(screenSize);
  }

  @Override
  public Dimension getScreenImageSize()
  {
    return new Dimension(screenSize);
  }

  @Override
  public Dimension getOutputSize()
  {
    final double factor = resolution.getScaleFactorFrom(ImageResolution.SCREEN);
    // For example, 200 x 100 at MIDDLE (300 dpi) gives the factor 300 / 72 ≈ 4.17 and an output of
    // 833 x 417. Each side is at least 1.
    return new Dimension(Math.max(1, (int) Math.round(screenSize.width * factor)),
        Math.max(1, (int) Math.round(screenSize.height * factor)));
  }
}
