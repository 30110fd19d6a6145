/*
 * Adds a numeric type test to the presence check: the base class finds each named attribute and
 * calls checkAttribute, which here rejects non-numeric types.
 */
package de.gallanix.cadenza.core.template.precondition;

import de.gallanix.cadenza.core.result.IColumnAttribute;

/**
 * Needs the named attributes with numeric values.
 */
public class NumericAttributeExistsPrecondition extends AttributeExistsPrecondition
{
  public NumericAttributeExistsPrecondition(final String resultKey, final String... attributeNames)
  {
    super(resultKey, attributeNames);
  }

  @Override
  protected void checkAttribute(final IColumnAttribute attribute) throws PreconditionFailedException
  {
    if (!attribute.getType().isNumeric())
    {
      // This message names the attribute by its print name, while a missing attribute is named by
      // the name that was given.
      throw new PreconditionFailedException("Das Attribut '" + attribute.getPrintName() + "' ist nicht numerisch."); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }
}
