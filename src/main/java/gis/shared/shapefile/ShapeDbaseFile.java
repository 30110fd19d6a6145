/*
 * Presents shape entities as dBase content: the given header plus one record per entry, where
 * record i is entries[i].getAttrib().
 */
package gis.shared.shapefile;

import de.gallanix.cadenza.integration.dbase.IDbaseFile;
import de.gallanix.cadenza.integration.dbase.header.IDbaseHeader;
import de.gallanix.cadenza.integration.dbase.record.IDbaseRecord;

import gis.services.shapefile.export.ShapeFileEntity;

public class ShapeDbaseFile implements IDbaseFile {

  private final IDbaseHeader header;

  private final ShapeFileEntity[] entries;

  public ShapeDbaseFile(IDbaseHeader header, ShapeFileEntity[] entries) {
    this.header = header;
    this.entries = entries;
  }

  public IDbaseHeader getHeader() {
    return this.header;
  }

  public int getRecordCount() {
    return this.entries.length;
  }

  /**
   * An index outside the entries array throws ArrayIndexOutOfBoundsException.
   */
  public IDbaseRecord getRecord(int index) {
    return this.entries[index].getAttrib();
  }
}
