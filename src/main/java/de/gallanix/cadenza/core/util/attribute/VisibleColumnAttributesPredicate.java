/*
 * Accepts a column attribute exactly when its isVisible returns true; it has no state, so one
 * instance can serve many filters.
 */
package de.gallanix.cadenza.core.util.attribute;

import de.gallanix.cadenza.core.result.IColumnAttribute;

import net.gallanix.commons.core.predicate.IPredicate;

/**
 * Accepts the shown attributes.
 */
public class VisibleColumnAttributesPredicate implements IPredicate<IColumnAttribute>
{
  public boolean evaluate(final IColumnAttribute value)
  {
    return value.isVisible();
  }
}
