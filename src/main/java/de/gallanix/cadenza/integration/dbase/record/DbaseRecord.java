/*
 * Holds one value slot per header field, sized from the header's field count at construction.
 * Values are set and read by field index, and slots that are never set stay null.
 */
package de.gallanix.cadenza.integration.dbase.record;

import de.gallanix.cadenza.integration.dbase.header.IDbaseHeader;

import net.gallanix.commons.core.util.Ensure;

/**
 * A record whose values are set field by field.
 */
public class DbaseRecord implements IDbaseRecord
{
  private final IDbaseHeader header;
  private final Object[] values;

  public DbaseRecord(final IDbaseHeader header)
  {
    Ensure.ensureArgumentNotNull(header);
    this.header = header;
    this.values = new Object[header.getFieldCount()];
  }

  public IDbaseHeader getHeader()
  {
    return header;
  }

  public void setAttributeValue(final int index, final Object value)
  {
    // The index must lie between 0 and the field count minus 1, or ArrayIndexOutOfBoundsException
    // is thrown. The array does not grow if fields are added to the header later.
    values[index] = value;
  }

  public Object getAttributeValue(final int index)
  {
    return values[index];
  }
}
