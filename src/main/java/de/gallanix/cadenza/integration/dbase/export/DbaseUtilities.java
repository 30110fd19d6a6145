/*
 * Turns a dBase header and its records into the bytes of a dBase III file. createHeaderBytes lays
 * out the 32-byte main header, one 32-byte descriptor per field and an end mark. createRecordBytes
 * lays out one fixed-length record using the field lengths from the same header. writeHeader
 * overwrites the start of an existing file, so the header can be rewritten once the real record
 * count is known.
 */
package de.gallanix.cadenza.integration.dbase.export;

import de.gallanix.cadenza.integration.dbase.DbaseFieldType;
import de.gallanix.cadenza.integration.dbase.header.DbaseFieldDescriptor;
import de.gallanix.cadenza.integration.dbase.header.IDbaseHeader;
import de.gallanix.cadenza.integration.dbase.record.IDbaseRecord;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Encodes dBase III headers and records, and writes headers at the start of files.
 */
public final class DbaseUtilities
{
  private static final int HEADER_SIZE = 32;
  private static final int DESCRIPTOR_SIZE = 32;
  private static final byte HEADER_END = 0x0D;

  private DbaseUtilities()
  {
  }

  /** Writes the bytes over the start of the file. */
  public static void writeHeader(final String fileName, final byte[] header) throws IOException
  {
    // Mode "rw" opens the file without truncating it, so only the header bytes are replaced and
    // the records after them stay.
    final RandomAccessFile file = new RandomAccessFile(fileName, "rw"); //$NON-NLS-1$
    try
    {
      file.seek(0);
      file.write(header);
    }
    finally
    {
      file.close();
    }
  }

  /** The header of a file with the record count, the field descriptors and their end mark. */
  public static byte[] createHeaderBytes(final IDbaseHeader header, final int recordCount, final Charset charset)
  {
    final int fieldCount = header.getFieldCount();
    // One byte after the descriptors holds the end mark; e.g. three fields give 32 + 96 + 1 = 129
    // bytes.
    final int headerLength = HEADER_SIZE + DESCRIPTOR_SIZE * fieldCount + 1;
    final byte[] bytes = new byte[headerLength];
    final Calendar now = Calendar.getInstance();
    bytes[0] = 0x03;
    // The update date is stored as years since 1900 and a one-based month, since Calendar months
    // start at zero.
    bytes[1] = (byte) (now.get(Calendar.YEAR) - 1900);
    bytes[2] = (byte) (now.get(Calendar.MONTH) + 1);
    bytes[3] = (byte) now.get(Calendar.DAY_OF_MONTH);
    // Counts and lengths are written low byte first, which is the order putInt and putShort use.
    putInt(bytes, 4, recordCount);
    putShort(bytes, 8, headerLength);
    putShort(bytes, 10, header.getRecordLength());
    for (int i = 0; i < fieldCount; i++)
    {
      final DbaseFieldDescriptor field = header.getFieldDescriptor(i);
      final int offset = HEADER_SIZE + DESCRIPTOR_SIZE * i;
      final byte[] name = field.getName().getBytes(charset);
      // Name bytes beyond the descriptor limit are cut off; shorter names leave the remaining
      // bytes zero.
      System.arraycopy(name, 0, bytes, offset, Math.min(name.length, DbaseFieldDescriptor.MAX_NAME_LENGTH));
      bytes[offset + 11] = (byte) field.getAttribType().getTypeCharacter();
      bytes[offset + 16] = (byte) field.getLength();
      bytes[offset + 17] = (byte) field.getDecimalPlacesCount();
    }
    bytes[headerLength - 1] = HEADER_END;
    return bytes;
  }

  /** The bytes of a record: the deletion flag and each value padded to its field length. */
  public static byte[] createRecordBytes(final IDbaseRecord record, final Charset charset)
  {
    final IDbaseHeader header = record.getHeader();
    final byte[] bytes = new byte[header.getRecordLength()];
    // Spaces fill the record, so unused field bytes and the deletion flag at position 0 read as
    // blank, and a blank flag marks the record as not deleted.
    Arrays.fill(bytes, (byte) ' ');
    int offset = 1;
    for (int i = 0; i < header.getFieldCount(); i++)
    {
      final DbaseFieldDescriptor field = header.getFieldDescriptor(i);
      final byte[] value = format(field, record.getAttributeValue(i)).getBytes(charset);
      final int length = Math.min(value.length, field.getLength());
      // Numeric values are right-aligned in their field and other values left-aligned; values
      // longer than the field keep only their leading bytes. E.g. "42" in a numeric field of
      // length 5 at offset 1 goes to bytes 4 and 5.
      final int start = field.getAttribType().isNumeric() ? offset + field.getLength() - length : offset;
      System.arraycopy(value, 0, bytes, start, length);
      offset += field.getLength();
    }
    return bytes;
  }

  private static String format(final DbaseFieldDescriptor field, final Object value)
  {
    if (value == null)
    {
      // A missing boolean is written as "?", and any other missing value as an empty string that
      // leaves the field blank.
      return field.getAttribType() == DbaseFieldType.BOOLEAN ? "?" : ""; //$NON-NLS-1$ //$NON-NLS-2$
    }
    switch (field.getAttribType())
    {
      case BOOLEAN:
        return Boolean.TRUE.equals(value) ? "T" : "F"; //$NON-NLS-1$ //$NON-NLS-2$
      case DATE:
        return value instanceof Date ? new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format((Date) value) : value.toString(); //$NON-NLS-1$
      case INTEGER:
      case LONG:
        return value instanceof Number ? String.valueOf(((Number) value).longValue()) : value.toString();
      case FLOAT:
      case DOUBLE:
        // The number's decimal text is rounded half up to the field's decimal places; e.g. 2.345
        // with two places gives 2.35.
        return value instanceof Number
            ? new BigDecimal(((Number) value).toString()).setScale(field.getDecimalPlacesCount(), BigDecimal.ROUND_HALF_UP).toPlainString()
            : value.toString();
      default:
        return value.toString();
    }
  }

  private static void putInt(final byte[] bytes, final int offset, final int value)
  {
    for (int i = 0; i < 4; i++)
    {
      bytes[offset + i] = (byte) (value >>> (8 * i));
    }
  }

  private static void putShort(final byte[] bytes, final int offset, final int value)
  {
    bytes[offset] = (byte) value;
    bytes[offset + 1] = (byte) (value >>> 8);
  }
}
