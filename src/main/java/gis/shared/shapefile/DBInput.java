package gis.shared.shapefile;

import de.gallanix.cadenza.integration.dbase.DbaseFieldType;
import de.gallanix.lib.io.EncodingType;

import java.io.DataInput;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Reads a dBase (.dbf) file from {@link #dbf_input}: first the header ({@link #readDbaseHeader()}),
 * then the field descriptors ({@link #get_DBFFields()}), then the records one after the other.
 */
public abstract class DBInput {

  private static final int DESCRIPTOR_BYTES = 32;

  private static final char DELETED_MARK = '*';

  protected DataInput dbf_input;

  /** number of records */
  protected int entities;

  /** number of fields */
  protected int num_attrib;

  /** bytes of header and field descriptors, i.e. the offset of the first record */
  protected int dbf_head_bytes;

  /** bytes of one record including its deletion mark */
  protected int dbf_rec_bytes;

  private final Charset charset;

  private DBInfo info;

  private int[] offsets;

  protected DBInput(EncodingType encoding) {
    this.charset = toCharset(encoding);
  }

  private static Charset toCharset(EncodingType encoding) {
    if (encoding == null || encoding == EncodingType.SYSTEM) {
      return Charset.defaultCharset();
    }
    return Charset.forName(String.valueOf(encoding));
  }

  /**
   * Reads the 32 byte file header: number of records, header length and record length.
   */
  protected final void readDbaseHeader() throws IOException, ArcShapeException {
    byte[] header = new byte[DESCRIPTOR_BYTES];
    dbf_input.readFully(header);
    entities = littleEndianInt(header, 4);
    dbf_head_bytes = littleEndianShort(header, 8);
    dbf_rec_bytes = littleEndianShort(header, 10);
    if (entities < 0 || dbf_head_bytes < DESCRIPTOR_BYTES + 1 || dbf_rec_bytes < 1) {
      throw new ArcShapeException("dBase input: invalid header");
    }
  }

  /**
   * Reads the {@link #num_attrib} field descriptors that follow the header.
   */
  protected final void get_DBFFields() throws IOException {
    String[] names = new String[num_attrib];
    DbaseFieldType[] types = new DbaseFieldType[num_attrib];
    int[] lengths = new int[num_attrib];
    int[] decimals = new int[num_attrib];
    offsets = new int[num_attrib + 1];
    offsets[0] = 1;
    byte[] descriptor = new byte[DESCRIPTOR_BYTES];
    for (int i = 0; i < num_attrib; i++) {
      dbf_input.readFully(descriptor);
      int nameLength = 0;
      while (nameLength < 11 && descriptor[nameLength] != 0) {
        nameLength++;
      }
      names[i] = new String(descriptor, 0, nameLength, charset).trim();
      lengths[i] = descriptor[16] & 0xff;
      decimals[i] = descriptor[17] & 0xff;
      types[i] = DBInfo.getFieldType((char) descriptor[11], lengths[i], decimals[i]);
      offsets[i + 1] = offsets[i] + lengths[i];
    }
    info = new DBInfo(names, types, lengths, decimals);
  }

  /**
   * Reads the next record.
   */
  protected final DBEntity getDBAttribs() throws IOException, ArcShapeException {
    byte[] record = new byte[dbf_rec_bytes];
    dbf_input.readFully(record);
    Object[] values = new Object[num_attrib];
    for (int i = 0; i < num_attrib; i++) {
      int end = Math.min(offsets[i + 1], record.length);
      String text = offsets[i] < end ? new String(record, offsets[i], end - offsets[i], charset)
          .trim() : "";
      values[i] = parse(text, info.getAttributeType(i));
    }
    return new DBEntity(info, values, record[0] == DELETED_MARK);
  }

  /**
   * Passes over the next record.
   */
  protected final void skipDBAttribs() throws IOException {
    dbf_input.readFully(new byte[dbf_rec_bytes]);
  }

  /**
   * Empty or unreadable numbers, dates and logicals give null.
   */
  private static Object parse(String text, DbaseFieldType type) {
    if (type == DbaseFieldType.STRING) {
      return text;
    }
    if (text.length() == 0) {
      return null;
    }
    try {
      switch (type) {
        case INTEGER:
          return Integer.valueOf(text);
        case LONG:
          return Long.valueOf(text);
        case FLOAT:
        case DOUBLE:
          return Double.valueOf(text);
        case DATE:
          SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
          format.setLenient(false);
          return format.parse(text);
        case BOOLEAN:
          char c = Character.toUpperCase(text.charAt(0));
          return c == 'T' || c == 'Y' ? Boolean.TRUE : c == 'F' || c == 'N' ? Boolean.FALSE : null;
        default:
          return text;
      }
    }
    catch (NumberFormatException e) {
      return null;
    }
    catch (ParseException e) {
      return null;
    }
  }

  private static int littleEndianInt(byte[] bytes, int offset) {
    return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8
        | (bytes[offset + 2] & 0xff) << 16 | (bytes[offset + 3] & 0xff) << 24;
  }

  private static int littleEndianShort(byte[] bytes, int offset) {
    return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8;
  }

  public int getNumEntities() {
    return entities;
  }

  public int getNumAttrib() throws ArcShapeException {
    return num_attrib;
  }

  public DBInfo getDBInfo() throws ArcShapeException {
    if (info == null) {
      throw new ArcShapeException("No dBase fields read");
    }
    return info;
  }

  /**
   * @return length in bytes of header and records
   */
  public int getDBFFileLength() throws ArcShapeException {
    return dbf_head_bytes + entities * dbf_rec_bytes;
  }
}
