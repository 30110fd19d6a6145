package de.gallanix.tools.imaging.colorspace;

/** The color space an image is written in. */
public enum ImageColorSpace
{
  RGB, CMYK;
}
