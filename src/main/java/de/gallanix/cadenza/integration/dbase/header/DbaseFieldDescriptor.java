package de.gallanix.cadenza.integration.dbase.header;

import de.gallanix.cadenza.integration.dbase.DBFField;
import de.gallanix.cadenza.integration.dbase.DbaseFieldType;

/**
 * The descriptor of a field in the header of a dBase file; names have at most 10 characters.
 */
public class DbaseFieldDescriptor extends DBFField
{
  public static final int MAX_NAME_LENGTH = 10;

  public DbaseFieldDescriptor(final String name, final DbaseFieldType type, final int length, final int decimalCount)
  {
    super(name, type, length, decimalCount);
    if (name.length() > MAX_NAME_LENGTH)
    {
      throw new IllegalArgumentException("dBase field names have at most 10 characters: " + name); //$NON-NLS-1$
    }
    if (length < 1 || length > 254)
    {
      throw new IllegalArgumentException("dBase field length must be 1 to 254: " + length); //$NON-NLS-1$
    }
  }
}
