/*
 * Writes the shx index. The file is opened lazily on the first writeEntity or close, with a header
 * placeholder built from the current box and a length of 100 bytes. Each entity then appends one
 * 8-byte big-endian record of offset and content length, both converted from bytes to 16-bit
 * words. close closes the stream and then writes the header bytes again through DbaseUtilities
 * with the final length and the accumulated box.
 */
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
 * Writes the &lt;shapefile&gt;.shx -file.
 */

public class ShxWriter implements Closeable {

  private final ShapeType shapeType;
  private final ArcBox box;
  private OutputStream outputStream;
  /**
   * File length in bytes: 100 for the header plus 8 per record, so 3 records give 124.
   */
  private int shx_length;
  private final String fileName;
  
  public ShxWriter(final String shapeFilePrefix, final ShapeType shapeType, final ArcBox box) {
    Ensure.ensureArgumentNotNull(shapeFilePrefix);
    Ensure.ensureArgumentNotNull(shapeType);
    Ensure.ensureArgumentNotNull(box);
    this.shapeType = shapeType;
    this.box = box;
    fileName = shapeFilePrefix + ".shx"; //$NON-NLS-1$
  }

  @Override
  public void close() throws IOException {
    // Closing without any write still creates a file that holds only a header.
    assureInitialized();
    IOUtilities.close(outputStream);
    DbaseUtilities.writeHeader(fileName, getHeaderBytes());
  }

  public void writeEntity(final int offset, final int recordLength) throws IOException {
    assureInitialized();
      shx_length += 8;

      // Offsets and lengths are halved, so a byte offset of 100 is stored as 50 words.
      byte[] index_rec = new byte[8];

      /* offset in bytes --> transform to words */
      NumberConversions.convertIntToBigEndianBytes(index_rec, 0, offset/2);
      
      /* content length in bytes --> transform to words */
      NumberConversions.convertIntToBigEndianBytes(index_rec, 4, recordLength/2);
      outputStream.write(index_rec);
  }
  
  private byte[] getHeaderBytes() {
    return ShapeFileUtilities.getShapeHeaderBytes(box, shx_length, shapeType);
  }
  
  private void assureInitialized() throws IOException {
    if(outputStream != null) {
      return;
    }
    // Writes go through a 256 KiB buffer; the FileOutputStream replaces any existing file of that
    // name.
    outputStream = new BufferedOutputStream(new FileOutputStream(fileName), 1024*256);
    // the header takes the first 100 bytes
    shx_length = 100;
    // Written now only to reserve the header space; close replaces it once the length and box are
    // final.
    outputStream.write(getHeaderBytes());
  }
}
