package de.gallanix.tools.imaging.colormodel;

import java.awt.Color;
import java.util.Map;
import java.util.TreeMap;

import net.gallanix.commons.core.model.AbstractChangeableModel;

/** Replacement colors for palette indices; listeners are notified on every change. */
public class ColorLookupTableModificationModel extends AbstractChangeableModel
{
  private final Map<Integer, Color> modifiedColors = new TreeMap<Integer, Color>();

  /** The replacement color for the index, or null if it is not modified. */
  public Color getModifiedColor(int index)
  {
    return modifiedColors.get(Integer.valueOf(index));
  }

  /** Sets the replacement color for the index; null removes the modification. */
  public void setModifiedColor(int index, Color color)
  {
    final Color previous = color == null ? modifiedColors.remove(Integer.valueOf(index)) : modifiedColors.put(Integer.valueOf(index), color);
    if (previous == null ? color != null : !previous.equals(color))
    {
      fireChangeEvent();
    }
  }

  /** The modified indices in ascending order. */
  public int[] getModifiedColorIndices()
  {
    final int[] indices = new int[modifiedColors.size()];
    int i = 0;
    for (final Integer index : modifiedColors.keySet())
    {
      indices[i++] = index.intValue();
    }
    return indices;
  }

  /** The number of modified indices. */
  public int size()
  {
    return modifiedColors.size();
  }

  public boolean isEmpty()
  {
    return modifiedColors.isEmpty();
  }

  public void clear()
  {
    if (modifiedColors.isEmpty())
    {
      return;
    }
    modifiedColors.clear();
    fireChangeEvent();
  }

  /** A copy with the same modifications and no listeners. */
  public ColorLookupTableModificationModel getClone()
  {
    final ColorLookupTableModificationModel clone = new ColorLookupTableModificationModel();
    clone.modifiedColors.putAll(modifiedColors);
    return clone;
  }

  @Override
  public boolean equals(Object object)
  {
    return object instanceof ColorLookupTableModificationModel && modifiedColors.equals(((ColorLookupTableModificationModel) object).modifiedColors);
  }

  @Override
  public int hashCode()
  {
    return modifiedColors.hashCode();
  }
}
