package de.gallanix.lib.image;

import java.io.Serializable;

/**
 * Resolution of an image or output device in dots per inch.
 */
public final class ImageResolution implements Serializable
{
  private static final long serialVersionUID = 1L;

  /** Resolution of Java2D user space on the screen. */
  public static final ImageResolution SCREEN = new ImageResolution(72);
  public static final ImageResolution NORMAL = new ImageResolution(150);
  public static final ImageResolution MIDDLE = new ImageResolution(300);
  public static final ImageResolution HIGH = new ImageResolution(600);

  private final int dpi;

  public ImageResolution(final int dpi)
  {
    if (dpi <= 0)
    {
      throw new IllegalArgumentException("dpi must be positive: " + dpi);
    }
    this.dpi = dpi;
  }

  /** @return the predefined resolutions, lowest first */
  public static ImageResolution[] getAll()
  {
    return new ImageResolution[]{ SCREEN, NORMAL, MIDDLE, HIGH };
  }

  public int getDpi()
  {
    return dpi;
  }

  /** @return the factor that scales sizes given in the other resolution to this one */
  public double getScaleFactorFrom(final ImageResolution other)
  {
    return (double) dpi / other.getDpi();
  }

  @Override
  public boolean equals(final Object obj)
  {
    return obj instanceof ImageResolution && ((ImageResolution) obj).dpi == dpi;
  }

  @Override
  public int hashCode()
  {
    return dpi;
  }

  @Override
  public String toString()
  {
    return dpi + " dpi";
  }
}
