package gis.shared.shapefile;

import de.gallanix.lib.io.EncodingType;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a dBase file without shapes from a stream, from the first record to the last.
 */
public class DBFileStreamAccess extends DBInput {

  private int current_entity;

  /**
   * Reads header and field descriptors; the stream is left at the first record.
   */
  public DBFileStreamAccess(InputStream stream, EncodingType encoding) throws ArcShapeException {
    super(encoding);
    try {
      dbf_input = new DataInputStream(stream);
      readDbaseHeader();
      num_attrib = (dbf_head_bytes / 32) - 1;
      get_DBFFields();
      int consumed = 32 * (num_attrib + 1);
      dbf_input.readFully(new byte[dbf_head_bytes - consumed]);
    }
    catch (IOException e) {
      throw new ArcShapeException(e);
    }
  }

  /**
   * Hands each remaining record to the consumer.
   */
  public void readFile(DBConsumer consumer) throws ArcShapeException {
    try {
      while (current_entity < entities) {
        DBEntity entity = getDBAttribs();
        current_entity++;
        consumer.consume(entity);
      }
    }
    catch (IOException e) {
      throw new ArcShapeException(e);
    }
  }
}
