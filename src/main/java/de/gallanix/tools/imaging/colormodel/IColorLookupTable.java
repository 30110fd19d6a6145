package de.gallanix.tools.imaging.colormodel;

import java.awt.Color;

/** The color palette of an image: a color for each index. */
public interface IColorLookupTable
{
  int getColorEntryCount();

  Color getColorEntry(int index);
}
