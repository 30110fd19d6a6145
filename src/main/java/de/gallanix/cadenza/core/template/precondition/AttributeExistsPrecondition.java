/*
 * Checks that a keyed table result has each named attribute, in the order given, and passes each
 * attribute it finds to checkAttribute so that subclasses can add tests. The first missing or
 * rejected attribute stops the check with a PreconditionFailedException whose message is meant for
 * the user.
 */
package de.gallanix.cadenza.core.template.precondition;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.core.template.TableResultMap;

import net.gallanix.commons.core.util.Ensure;

/**
 * Needs the named attributes in the result of a key.
 */
public class AttributeExistsPrecondition implements ITemplatePrecondition
{
  private final String resultKey;
  private final String[] attributeNames;

  public AttributeExistsPrecondition(final String resultKey, final String... attributeNames)
  {
    Ensure.ensureArgumentNotNull(resultKey);
    Ensure.ensureArgumentArrayContentsNotNull(attributeNames);
    this.resultKey = resultKey;
    // The names are cloned, so later changes to the caller's array do not alter the check.
    this.attributeNames = attributeNames.clone();
  }

  public void check(final TableResultMap tableResults) throws PreconditionFailedException
  {
    // An unknown result key throws IllegalArgumentException from the map, not a precondition
    // failure.
    final ITableResult result = tableResults.getTableResult(resultKey);
    for (final String name : attributeNames)
    {
      final IColumnAttribute attribute = findAttribute(result, name);
      if (attribute == null)
      {
        throw new PreconditionFailedException("Das Attribut '" + name + "' ist nicht vorhanden."); //$NON-NLS-1$ //$NON-NLS-2$
      }
      checkAttribute(attribute);
    }
  }

  /** Further checks of an existing attribute; none here. */
  protected void checkAttribute(final IColumnAttribute attribute) throws PreconditionFailedException
  {
    Ensure.ensureArgumentNotNull(attribute);
  }

  private static IColumnAttribute findAttribute(final ITableResult result, final String name)
  {
    for (final IColumnAttribute attribute : result.getColumnAttributes())
    {
      // Names must match exactly, and with duplicates the first attribute is taken.
      if (attribute.getName().equals(name))
      {
        return attribute;
      }
    }
    return null;
  }
}
