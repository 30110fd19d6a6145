/*
 * Keeps field descriptors in the order they are added and answers the header queries from that
 * list. Field names must be unique ignoring case, which is checked by the same linear search that
 * getFieldIndex uses. The record length is summed over the list each time it is asked for.
 */
package de.gallanix.cadenza.integration.dbase.export.tableresult;

import de.gallanix.cadenza.integration.dbase.header.DbaseFieldDescriptor;
import de.gallanix.cadenza.integration.dbase.header.IDbaseHeader;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

/**
 * A header built field by field.
 */
public class DbaseHeader implements IDbaseHeader
{
  private final List<DbaseFieldDescriptor> fields = new ArrayList<DbaseFieldDescriptor>();

  public void addFieldDescriptor(final DbaseFieldDescriptor descriptor)
  {
    Ensure.ensureArgumentNotNull(descriptor);
    // Names are compared with equalsIgnoreCase, so adding "name" after "NAME" throws. A field's
    // index is its position in the order of addition.
    if (getFieldIndex(descriptor.getName()) >= 0)
    {
      throw new IllegalArgumentException("Field name used twice: " + descriptor.getName()); //$NON-NLS-1$
    }
    fields.add(descriptor);
  }

  public int getFieldCount()
  {
    return fields.size();
  }

  public DbaseFieldDescriptor getFieldDescriptor(final int index)
  {
    return fields.get(index);
  }

  public int getFieldIndex(final String name)
  {
    for (int i = 0; i < fields.size(); i++)
    {
      if (fields.get(i).getName().equalsIgnoreCase(name))
      {
        return i;
      }
    }
    return -1;
  }

  public int getRecordLength()
  {
    // Starts at 1 for the deletion flag byte of each record. For example, fields of length 11 and
    // 8 give 1 + 11 + 8 = 20.
    int length = 1;
    for (final DbaseFieldDescriptor field : fields)
    {
      length += field.getLength();
    }
    return length;
  }
}
