package de.gallanix.tools.imaging.transparency;

/** What is made transparent: all pixels of a color, or a palette index. */
public enum TransparencyType
{
  COLOR, COLOR_INDEX;
}
