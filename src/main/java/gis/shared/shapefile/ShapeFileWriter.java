package gis.shared.shapefile;

import de.gallanix.cadenza.integration.dbase.export.DbaseUtilities;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.lib.tools.number.NumberConversions;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.gallanix.commons.core.io.IOUtilities;
import net.gallanix.commons.core.util.Ensure;

/**
 * <p>
 * Notes on how the Shapefile format works
 * </p>
 * <p>
 * A shapefile consists of a data file .shp, an index file .shx and a dbase attribute file .dbf. The
 * shp file has a 100 byte header.
 * </p>
 */
public class ShapeFileWriter implements Closeable {

  private OutputStream outputStream;
  private int current_entity;
  private int offset;
  private int shp_length;
  private final ShapeType shapeType;
  private final ArcBox box;
  private final String outPthBase;

  /**
   * The file is opened lazily on first use, not here. ".shp" is appended to the prefix.
   */
  public ShapeFileWriter(String shapeFilePrefix, ShapeType shapeType, ArcBox box) {
    Ensure.ensureArgumentNotNull(shapeFilePrefix);
    Ensure.ensureArgumentNotNull(shapeType);
    Ensure.ensureArgumentNotNull(box);
    this.shapeType = shapeType;
    this.box = box;
    this.outPthBase = shapeFilePrefix + ".shp"; //$NON-NLS-1$
  }

  @Override
  public void close() throws IOException {
    // This also opens the file when nothing was written, leaving a header-only file. The header is
    // rebuilt so it carries the final length; the one written at open holds 100.
    assureInitialized();
    IOUtilities.close(outputStream);
    DbaseUtilities.writeHeader(outPthBase, getHeaderBytes());
  }

  public int writeEntity(IArcEntity entity) throws IOException {
    assureInitialized();
    shp_length += 8; // increment the shp length by the record header length
    // The length counts getNumBytes(), but the bytes written come from toNativeFormat(). Both must
    // agree or the header length will not match the file.
    shp_length += entity.getNumBytes(); // increment by the length of the record

    byte[] rec_head = new byte[8];
    byte[] rec = entity.toNativeFormat();
    // record header
    NumberConversions.convertIntToBigEndianBytes(rec_head, 0, current_entity); // record number
    // Record numbers start at 1. The content length is in 16-bit words and excludes this 8-byte
    // header.
    NumberConversions.convertIntToBigEndianBytes(rec_head, 4, rec.length / 2); // content length

    offset += rec_head.length;
    offset += rec.length;
    current_entity++;
    outputStream.write(rec_head);
    outputStream.write(rec);
    return rec.length;
  }

  private byte[] getHeaderBytes() {
    return ShapeFileUtilities.getShapeHeaderBytes(box, shp_length, shapeType);
  }

  /**
   * Byte position where the next record will start; it is 100 before any record is written.
   */
  public int getOffset() throws IOException {
    assureInitialized();
    return offset;
  }

  private void assureInitialized() throws IOException {
    if (outputStream != null) {
      return;
    }
    outputStream = new BufferedOutputStream(new FileOutputStream(outPthBase),
        2 * 1024 * 128);

    current_entity = 1;
    shp_length = 100;
    offset = shp_length;

    outputStream.write(getHeaderBytes());
  }
}
