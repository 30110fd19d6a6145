/*
 * Holds the resolution and file format an image is written in. BitmapPrintOutput reads both in its
 * constructor.
 */
package de.gallanix.lib.image;

/**
 * What an image is written as: its resolution and file format.
 */
public class ImageOutputFormatOptions
{
  private final ImageResolution resolution;
  private final ImageFileFormat fileFormat;

  public ImageOutputFormatOptions(final ImageResolution resolution, final ImageFileFormat fileFormat)
  {
    this.resolution = resolution;
    this.fileFormat = fileFormat;
  }

  public ImageResolution getResolution()
  {
    return resolution;
  }

  public ImageFileFormat getFileFormat()
  {
    return fileFormat;
  }

  @Override
  public String toString()
  {
    // Uses the format's toString, for example "PNG-Bild (*.png), 150 dpi".
    return fileFormat + ", " + resolution;
  }
}
