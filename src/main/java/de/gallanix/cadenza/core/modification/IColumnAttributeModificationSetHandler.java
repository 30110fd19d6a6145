package de.gallanix.cadenza.core.modification;

import java.util.Set;

/**
 * The modifications of the attributes of a table by attribute name.
 */
public interface IColumnAttributeModificationSetHandler extends IColumnAttributeModification
{
  /** The modifications of the attribute; created unmodified if there are none yet. */
  IColumnAttributeModificationSet getModificationSet(String attributeName);

  /** The names of the attributes with modification sets. */
  Set<String> getAttributeNames();

  /** Takes over the modifications of the other handler, replacing the own. */
  void adaptTo(IColumnAttributeModificationSetHandler other);

  boolean isUnmodified();
}
