package de.gallanix.lib.image;

import de.gallanix.tools.imaging.colorspace.ImageColorSpace;

/**
 * File formats that images and printed maps can be written in.
 */
public enum ImageFileFormat
{
  PNG("png", "PNG-Bild", "image/png", true),
  JPG("jpg", "JPEG-Bild", "image/jpeg", true),
  GIF("gif", "GIF-Bild", "image/gif", true),
  TIFF("tif", "TIFF-Bild", "image/tiff", true),
  PDF("pdf", "PDF-Dokument", "application/pdf", false),
  SVG("svg", "SVG-Grafik", "image/svg+xml", false);

  private final String extension;
  private final String description;
  private final String mimeType;
  private final boolean bitmap;

  private ImageFileFormat(final String extension, final String description, final String mimeType,
      final boolean bitmap)
  {
    this.extension = extension;
    this.description = description;
    this.mimeType = mimeType;
    this.bitmap = bitmap;
  }

  /** @return the short name of the format, e.g. "PNG" */
  public String getName()
  {
    return name();
  }

  /** @return the file name extension, without the dot */
  public String getFileExtension()
  {
    return extension;
  }

  public String getDescription()
  {
    return description;
  }

  public String getMimeType()
  {
    return mimeType;
  }

  /** @return the color space images of this format are written in unless another one is chosen */
  public ImageColorSpace getDefaultColorSpace()
  {
    return ImageColorSpace.RGB;
  }

  /** @return whether the format stores pixels (as opposed to a vector or document format) */
  public boolean isBitmap()
  {
    return bitmap;
  }

  /** @return the format name for javax.imageio, e.g. "png" */
  public String getImageIoFormatName()
  {
    return this == JPG ? "jpeg" : extension;
  }

  @Override
  public String toString()
  {
    return description + " (*." + extension + ")";
  }
}
