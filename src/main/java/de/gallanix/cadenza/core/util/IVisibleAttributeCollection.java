package de.gallanix.cadenza.core.util;

import de.gallanix.lib.attribute.ITableAttributeDescription;

/**
 * Attributes of which some are shown.
 */
public interface IVisibleAttributeCollection
{
  ITableAttributeDescription[] getVisibleAttributes();
}
