package de.gallanix.cadenza.integration.dbase.header;

/**
 * The fields of a dBase file.
 */
public interface IDbaseHeader
{
  int getFieldCount();

  DbaseFieldDescriptor getFieldDescriptor(int index);

  /** The index of the field of the name, or -1. */
  int getFieldIndex(String name);

  /** The length of a record in bytes, the deletion flag included. */
  int getRecordLength();
}
