package de.gallanix.cadenza.integration.dbase.record;

import de.gallanix.cadenza.integration.dbase.header.IDbaseHeader;

/**
 * A record of a dBase file: a value per field of the header.
 */
public interface IDbaseRecord
{
  IDbaseHeader getHeader();

  /** The value of the field, or null. */
  Object getAttributeValue(int index);
}
