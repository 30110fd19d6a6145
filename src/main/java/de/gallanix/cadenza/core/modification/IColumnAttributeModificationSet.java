package de.gallanix.cadenza.core.modification;

/**
 * The modifications of one attribute: whether it is shown and its print name.
 */
public interface IColumnAttributeModificationSet
{
  /** Holds a Boolean. */
  AttributeModification getVisibleAttributeModification();

  /** Holds a String. */
  AttributeModification getPrintNameAttributeModification();

  boolean isUnmodified();
}
