package de.gallanix.cadenza.api.result;

import de.gallanix.lib.attribute.ITableAttributeDescription;

/**
 * A column of a table result: name, print name, value type, format and whether it is shown.
 */
public interface IColumnAttribute extends ITableAttributeDescription
{
  boolean isVisible();
}
