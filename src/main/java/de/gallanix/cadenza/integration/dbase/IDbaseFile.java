package de.gallanix.cadenza.integration.dbase;

import de.gallanix.cadenza.integration.dbase.header.IDbaseHeader;
import de.gallanix.cadenza.integration.dbase.record.IDbaseRecord;

/**
 * The header and the records of a dBase file.
 */
public interface IDbaseFile
{
  IDbaseHeader getHeader();

  int getRecordCount();

  IDbaseRecord getRecord(int index);
}
