package de.gallanix.tools.imaging.colormodel;

import java.awt.Color;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;

import net.gallanix.commons.core.util.Ensure;

/** A color palette read from an index color model. */
public final class ColorLookupTable implements IColorLookupTable
{
  private final Color[] colors;

  private ColorLookupTable(Color[] colors)
  {
    this.colors = colors;
  }

  /** The palette of the color model, or null if the color model has no palette. */
  public static IColorLookupTable createFrom(ColorModel colorModel)
  {
    if (!(colorModel instanceof IndexColorModel))
    {
      return null;
    }
    final IndexColorModel indexColorModel = (IndexColorModel) colorModel;
    final int[] rgbs = new int[indexColorModel.getMapSize()];
    indexColorModel.getRGBs(rgbs);
    final Color[] colors = new Color[rgbs.length];
    for (int i = 0; i < rgbs.length; i++)
    {
      colors[i] = new Color(rgbs[i], true);
    }
    return new ColorLookupTable(colors);
  }

  @Override
  public int getColorEntryCount()
  {
    return colors.length;
  }

  @Override
  public Color getColorEntry(int index)
  {
    Ensure.ensureArrayIndex(index, 0, colors.length - 1);
    return colors[index];
  }
}
