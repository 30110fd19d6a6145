package de.gallanix.cadenza.core.util;

import de.gallanix.cadenza.core.result.IColumnAttribute;

/**
 * All column attributes and the shown ones.
 */
public interface IVisibleColumnAttributeCollection extends IVisibleAttributeCollection
{
  IColumnAttribute[] getAllColumnAttributes();

  IColumnAttribute[] getVisibleAttributes();
}
