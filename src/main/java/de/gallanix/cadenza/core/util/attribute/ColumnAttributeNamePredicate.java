/*
 * Accepts a column attribute whose name equals the given name exactly and case-sensitively; the
 * stored name is the receiver of equals, so an attribute without a name is simply rejected.
 */
package de.gallanix.cadenza.core.util.attribute;

import de.gallanix.cadenza.core.result.IColumnAttribute;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.Ensure;

/**
 * Accepts the attribute of a name.
 */
public class ColumnAttributeNamePredicate implements IPredicate<IColumnAttribute>
{
  private final String name;

  public ColumnAttributeNamePredicate(final String name)
  {
    Ensure.ensureArgumentNotNull(name);
    this.name = name;
  }

  public boolean evaluate(final IColumnAttribute value)
  {
    return name.equals(value.getName());
  }
}
