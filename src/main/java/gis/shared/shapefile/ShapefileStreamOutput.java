/*
 * Writes a new shapefile through three writers: a dBase writer, a shp writer and an shx writer.
 * Both shape writers share the same ArcBox. Each writeEntity first widens the box, then writes the
 * attributes, then the shape, and finally an index entry built from the shp offset taken before
 * that write and the record length it returns. close closes all three writers.
 */
package gis.shared.shapefile;

import de.gallanix.cadenza.integration.dbase.export.SequentialDbaseFileWriter;
import de.gallanix.cadenza.integration.dbase.header.IDbaseHeader;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.lib.io.EncodingType;

import gis.services.shapefile.export.ShapeFileEntity;

import java.io.Closeable;
import java.io.IOException;

import net.gallanix.commons.core.util.Ensure;

/**
 * Creates .dbf-, .shx- and .shp -files. Can only be used to create new files!
 */
public class ShapefileStreamOutput implements Closeable {
  
  /**
   * One mutable box given to both shape writers; ShxWriter reads it only when building header
   * bytes, so its final header holds the extent of all written entities.
   */
  private final ArcBox box = new ArcBox();
  private final IDbaseHeader dbaseHeader;
  private final SequentialDbaseFileWriter dbaseWriter;
  private final ShapeFileWriter shapeFileWriter;
  private final ShxWriter shxWriter;

  public ShapefileStreamOutput(final String shpPrefix, final IDbaseHeader dbHeader, final ShapeType shapeType) {
    Ensure.ensureArgumentNotNull(shpPrefix);
    Ensure.ensureArgumentNotNull(dbHeader);
    Ensure.ensureArgumentNotNull(shapeType);
    dbaseHeader = dbHeader;
    dbaseWriter = new SequentialDbaseFileWriter(shpPrefix, dbaseHeader, EncodingType.SYSTEM);
    shapeFileWriter = new ShapeFileWriter(shpPrefix, shapeType, box); 
    shxWriter = new ShxWriter(shpPrefix, shapeType, box);
  }
  
  @Override
  public void close() throws IOException {
    // All three writers are closed even when one fails. Only the last IOException is thrown, and
    // earlier ones are dropped.
    IOException exception = null;
    
    try {
      dbaseWriter.close();
    }
    catch (final IOException e) {
      exception = e;
    }

    try {
      shapeFileWriter.close();
    }
    catch (final IOException e) {
      exception = e;
    }

    try {
      shxWriter.close();
    }
    catch (final IOException e) {
      exception = e;
    }
    
    if (exception != null) {
      throw exception;
    }
  }

  public void writeEntity(final ShapeFileEntity entity) throws IOException {
    box.accommodate(entity.getShape().getBoundingBox());
    dbaseWriter.write(entity.getAttrib());
    // Taken before the write, so it is the byte position where this record starts.
    final int offset = shapeFileWriter.getOffset();
    final int recordLength = shapeFileWriter.writeEntity(entity.getShape());
    shxWriter.writeEntity(offset, recordLength);
  }
}
