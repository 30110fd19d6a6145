/*
 * Reads a shapefile's main (shp) and index (shx) data through two DataInput fields that subclasses
 * must set, and reads its dBase part through the DBInput superclass. After setting the inputs, a
 * subclass calls readShapeHeader and then get_shp_offsets. These read both 100-byte headers and
 * then every 8-byte index record, which gives the entity count and the byte offset of each record.
 * readRecord and getNativeEntity then read one record starting at the current shp position, so the
 * caller must first position that input at a record start. The dBase accessors first require
 * isDbfFileExists to be true.
 */
package gis.shared.shapefile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.gisterm.shapefile.reader.IIncrementalShapeEntityReader;
import de.gallanix.gis.gisterm.shapefile.reader.ShapeEntityReaderFactory;
import de.gallanix.lib.io.EncodingType;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.number.NumberConversions;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.IOException;

public abstract class ShapeInput extends DBInput {

  private static final Logger logger = Logging
      .getLogger(ShapeInput.class);

  /**
   * Number of entities, derived by readShapeHeader from the shx length; it sizes the offset
   * arrays.
   */
  protected int shp_entities;

  /**
   * Length of the shx input in bytes, converted from the 16-bit word count stored in its header.
   */
  private int shx_length;

  protected DataInput shp_input;

  protected DataInput shx_input;

  /**
   * Byte offset of each record in the shp input, indexed from 0; filled by get_shp_offsets.
   */
  private int[] shp_offset;

  private int[] shp_cont_len;

  private ShapefileHeader shapeFileHeader;

  public ShapeInput() {
    super(EncodingType.SYSTEM);
  }

  @Deprecated
  public final int getShapeType() {
    return getShapeTypeEnum().getValue();
  }

  /**
   * 
   * @param index
   *          number of entity (starting at 0)
   * @return byte offset of the entity's record in the shp input
   */
  protected final int getShapeOffset(final int index) {
    // Throws NullPointerException before get_shp_offsets has run, and
    // ArrayIndexOutOfBoundsException for an index outside 0 to shp_entities - 1.
    return shp_offset[index];
  }

  public final ArcBox getArcBox() {
    // Null when any bound in the shp header was NaN, and fails if readShapeHeader has not run yet.
    return shapeFileHeader.getExtent();
  }

  @Override
  public final int getNumAttrib() throws ArcShapeException {
    ensureDBaseFileExists();
    return super.getNumAttrib();
  }

  protected final void ensureDBaseFileExists() throws ArcShapeException {
    if (!isDbfFileExists()) {
      throw new ArcShapeException("No dBase file present");
    }
  }

  protected abstract boolean isDbfFileExists();

  @Override
  public final DBInfo getDBInfo() throws ArcShapeException {
    ensureDBaseFileExists();
    return super.getDBInfo();
  }

  public final int getSHPFileLength() {
    return shapeFileHeader.getShapeLength();
  }

  public final int getSHXFileLength() {
    return shx_length;
  }

  @Override
  public final int getDBFFileLength() throws ArcShapeException {
    ensureDBaseFileExists();
    return super.getDBFFileLength();
  }

  /**
   * Reads an 8-byte big-endian record header and then hands the content to a reader chosen by
   * shape type. A record number mismatch only produces a warning. The stored content length counts
   * 16-bit words, so a value of 20 becomes 40 bytes.
   */
  protected final IArcEntity readRecord(final int recordIndex,
      final ArcBox clipBox) throws ArcShapeException, IOException {
    // read shp-Record-Header in BigEndian
    final byte[] shapeRecordHeader = new byte[8];
    shp_input.readFully(shapeRecordHeader);
    checkRecordNumber(shapeRecordHeader, recordIndex);

    final int contentLength = NumberConversions
        .convertBigEndianBytesToInt(shapeRecordHeader, 4) * 2;

    ShapeEntityReaderFactory factory = ShapeEntityReaderFactory.getInstance();
    IIncrementalShapeEntityReader reader = factory
        .getReader(getShapeTypeEnum());
    if (reader == null) {
      throw new ArcShapeException("Unsupported Shapetype '"
          + getShapeTypeEnum() + "'");
    }
    return reader.readEntity(shp_input, contentLength, clipBox);
  }

  /**
   * A record number that does not match the expected one is only logged, so
   * such records can still be read.
   */
  private void checkRecordNumber(final byte[] shapeRecordHeader,
      final int recordIndex) {
    final int actualRecordNumber = NumberConversions
        .convertBigEndianBytesToInt(shapeRecordHeader, 0);
    // Records are numbered from 1, so index 0 expects record number 1.
    final int expectedRecordNumber = recordIndex + 1;
    if (actualRecordNumber != expectedRecordNumber) {
      logger.warn("Illegal shapefile record number ignored, expected "
          + expectedRecordNumber + " but was " + actualRecordNumber);
    }
  }

  /**
   * Reads the raw content of one record of the shp input.
   * 
   * @param entity_nr
   *          entitiy (shape) number
   * @return the record content
   */
  protected final byte[] getNativeEntity(final int entity_nr)
      throws ArcShapeException, IOException {
    // read shp-Record-Header in BigEndian
    byte[] shp_rec_head = new byte[8];
    shp_input.readFully(shp_rec_head);

    // read header
    if (NumberConversions.convertBigEndianBytesToInt(shp_rec_head, 0) != entity_nr + 1) {
      throw new ArcShapeException("Wrong entity number in shape input");
    }

    int cont_len = NumberConversions.convertBigEndianBytesToInt(shp_rec_head,
        4);
    cont_len *= 2;
    // A negative length after doubling (a corrupt or overflowing header value) is rejected before
    // any allocation.
    if (cont_len < 0) {
      throw new ArcShapeException("Invalid content length in shape input");
    }

    // read content
    return readContent(cont_len);
  }

  /**
   * Lengths up to 8192 bytes are read into one exact array. Larger ones are read in 8192-byte
   * chunks, so memory grows with the bytes actually read rather than being allocated up front from
   * the header value. A truncated input ends with the EOFException from readFully.
   */
  private byte[] readContent(final int length) throws IOException {
    final int chunkSize = 8192;
    if (length <= chunkSize) {
      final byte[] cont = new byte[length];
      shp_input.readFully(cont);
      return cont;
    }
    final ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
    final byte[] buffer = new byte[chunkSize];
    int remaining = length;
    while (remaining > 0) {
      final int count = Math.min(remaining, buffer.length);
      shp_input.readFully(buffer, 0, count);
      out.write(buffer, 0, count);
      remaining -= count;
    }
    return out.toByteArray();
  }

  /**
   * Both inputs must be at their start. The shp header is read first, then the shx header, and
   * both must begin with the value 9994 and carry the same shape type.
   */
  protected final void readShapeHeader() throws IOException,
      ArcShapeException {
    shapeFileHeader = readShapefileHeader();

    byte[] shx_head = new byte[100];
    shx_input.readFully(shx_head);

    if (NumberConversions.convertBigEndianBytesToInt(shx_head, 0) != 9994) {
      throw new ArcShapeException("shx Input: no shapefile");
    }

    // length in bytes
    shx_length = NumberConversions.convertBigEndianBytesToInt(shx_head, 24);
    shx_length *= 2;

    int shap_class_shx = NumberConversions.convertLittleEndianBytesToInt(
        shx_head, 32);

    if (shap_class_shx != shapeFileHeader.getShapeType().getValue()) {
      throw new ArcShapeException("Shapetypes of shp and shx input differ");
    }

    // Each index record takes 8 bytes after the 100-byte header. For example, 62 words give 124
    // bytes and (124 - 100) / 8 = 3 entities.
    shp_entities = (shx_length - 100) / 8;
  }

  private final ShapefileHeader readShapefileHeader() throws IOException,
      ArcShapeException {

    byte[] shp_head = new byte[100];
    shp_input.readFully(shp_head);
    if (NumberConversions.convertBigEndianBytesToInt(shp_head, 0) != 9994) {
      ArcShapeException e = new ArcShapeException("shp Input: no shapefile");
      throw e;
    }

    // length in bytes
    int shp_length = NumberConversions.convertBigEndianBytesToInt(shp_head, 24);
    shp_length *= 2;

    // 32-35
    ShapeType shapetype = ShapeType
        .getByValue(NumberConversions.convertLittleEndianBytesToInt(
            shp_head, 32));

    // 36-67
    double X_min = NumberConversions.convertLittleEndianBytesToDouble(
        shp_head, 36);
    double Y_min = NumberConversions.convertLittleEndianBytesToDouble(
        shp_head, 44);
    double X_max = NumberConversions.convertLittleEndianBytesToDouble(
        shp_head, 52);
    double Y_max = NumberConversions.convertLittleEndianBytesToDouble(
        shp_head, 60);
    
    ArcBox extent;
    // Any NaN bound gives a null extent instead of a box.
    if (Double.isNaN(X_min) || Double.isNaN(Y_min) || Double.isNaN(X_max) || Double.isNaN(Y_max)) {
      extent = null;
    }
    else {
      extent = new ArcBox(X_min, Y_min, X_max, Y_max);
    }
    return new ShapefileHeader(shp_length, shapetype, extent);
  }

  /**
   * Must follow readShapeHeader, because it reads shp_entities consecutive 8-byte index records
   * from the current shx position. Offsets and lengths are stored in words and doubled to bytes,
   * so an offset value of 50 gives byte 100.
   */
  protected final void get_shp_offsets() throws IOException {
    byte[] idx_record;

    shp_offset = new int[shp_entities];
    shp_cont_len = new int[shp_entities];

    for (int i = 0; i < shp_entities; i++) {
      idx_record = new byte[8];

      shx_input.readFully(idx_record);
      // offset as number of bytes regarding header
      shp_offset[i] = NumberConversions.convertBigEndianBytesToInt(idx_record,
          0);
      shp_offset[i] *= 2;

      shp_cont_len[i] = NumberConversions.convertBigEndianBytesToInt(
          idx_record, 4);
      // content length in bytes
      shp_cont_len[i] *= 2;
    }
  }

  public final ShapeType getShapeTypeEnum() {
    return shapeFileHeader.getShapeType();
  }
}
