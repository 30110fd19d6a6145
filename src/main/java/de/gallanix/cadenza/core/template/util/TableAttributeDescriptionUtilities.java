package de.gallanix.cadenza.core.template.util;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.lib.attribute.ITableAttributeDescription;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the attribute descriptions of table results.
 */
public final class TableAttributeDescriptionUtilities
{
  private TableAttributeDescriptionUtilities()
  {
  }

  /**
   * The attributes of the result, one for each column of its table model, hidden ones included
   * (the map generation lays them over the table model's columns and reads the coordinates of a
   * feature layer's result from its hidden columns).
   */
  public static IColumnAttribute[] getTableAttributes(final ITableResult result)
  {
    return result.getColumnAttributes();
  }

  /** The numeric attributes, in an array of the same component type as the given one. */
  @SuppressWarnings("unchecked")
  public static <T extends ITableAttributeDescription> T[] getNumericAttributes(final T[] attributes)
  {
    final List<T> numeric = new ArrayList<T>();
    for (final T attribute : attributes)
    {
      if (attribute.getType().isNumeric())
      {
        numeric.add(attribute);
      }
    }
    return numeric.toArray((T[]) Array.newInstance(attributes.getClass().getComponentType(), numeric.size()));
  }

  /** The attribute of the name, or null. */
  public static <T extends ITableAttributeDescription> T getAttributeDescriptionByName(final T[] attributes, final String name)
  {
    for (final T attribute : attributes)
    {
      if (attribute.getName().equals(name))
      {
        return attribute;
      }
    }
    return null;
  }
}
