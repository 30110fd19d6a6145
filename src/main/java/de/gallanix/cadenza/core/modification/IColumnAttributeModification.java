package de.gallanix.cadenza.core.modification;

import de.gallanix.cadenza.core.result.IColumnAttribute;

/**
 * Changes how column attributes are shown.
 */
public interface IColumnAttributeModification
{
  /** The attribute with the modifications applied. */
  IColumnAttribute getModifiedAttribute(IColumnAttribute attribute);
}
