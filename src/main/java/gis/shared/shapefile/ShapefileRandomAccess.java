package gis.shared.shapefile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.lib.tools.number.NumberConversions;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ShapefileRandomAccess extends ShapeInput {

  private static final String READ_MODE = "r";

  private final String shp_name;

  private final String shx_name;

  private final String dbf_name;

  private transient RandomAccessFile shp_file;

  private transient RandomAccessFile shx_file;

  private transient RandomAccessFile dbf_file;

  private boolean dbf_file_exists;

  public ShapefileRandomAccess(final String name) throws ArcShapeException {
    shp_name = name.concat(".shp");
    shx_name = name.concat(".shx");
    dbf_name = name.concat(".dbf");

    dbf_file_exists = true;
    FileInputStream dbaseFileInput;
    try {
      dbaseFileInput = new FileInputStream(dbf_name);
    }
    catch (final FileNotFoundException e) {
      dbf_file_exists = false;
      dbaseFileInput = null;
    }

    boolean complete = false;
    try {
      if (dbaseFileInput != null) {
        dbaseFileInput.close();
      }

      open();

      readShapeHeader();
      if (dbf_file_exists) {
        readDbaseHeader();
        if (entities != shp_entities) {
          throw new ArcShapeException(
              "Number of entities in Shapefile and dBase file differs");
        }
        num_attrib = (dbf_head_bytes / 32) - 1;

        get_DBFFields();
      }
      else {
        entities = shp_entities;
      }

      get_shp_offsets();
      complete = true;
    }
    catch (final IOException e) {
      throw new ArcShapeException(e);
    }
    finally {
      if (!complete) {
        try {
          close();
        }
        catch (final ArcShapeException ignored) {
          // keep the original exception
        }
      }
    }
  }

  public void close() throws ArcShapeException {
    try {
      if (shp_file != null) {
        shp_file.close();
        shp_file = null;
        shp_input = null;
      }
      if (shx_file != null) {
        shx_file.close();
        shx_file = null;
        shx_input = null;
      }
      if (dbf_file_exists) {
        if (dbf_file != null) {
          dbf_file.close();
          dbf_file = null;
          dbf_input = null;
        }
      }
    }
    catch (final IOException e) {
      final ArcShapeException exception = new ArcShapeException(e.getMessage());
      throw exception;
    }
  }

  private void open() throws ArcShapeException {
    try {
      shp_file = new RandomAccessFile(shp_name, READ_MODE);
      shp_input = shp_file;
    }
    catch (final IOException e) {
      throw new ArcShapeException(shp_name + ": " + e.getMessage());
    }

    try {
      shx_file = new RandomAccessFile(shx_name, READ_MODE);
      shx_input = shx_file;
    }
    catch (final IOException e) {
      throw new ArcShapeException(shx_name + ": " + e.getMessage());
    }

    if (dbf_file_exists) {
      try {
        dbf_file = new RandomAccessFile(dbf_name, READ_MODE);
        dbf_input = dbf_file;
      }
      catch (final IOException e) {
        throw new ArcShapeException(dbf_name + ": " + e.getMessage());
      }
    }
  }

  /**
   * Reads the shape and its attributes.
   * 
   * @param entity_nr
   *          number of record to be read
   * 
   * @return the entity as an ArcDBEntity, or null if no shape was read.
   */
  public ArcDBEntity readArcDBEntity(final int entity_nr)
      throws ArcShapeException {
    if (!dbf_file_exists) {
      throw new ArcShapeException("No dBase file present");
    }

    final IArcEntity shape = readArcEntity(entity_nr);

    return (shape != null) ? new ArcDBEntity(shape,
        readDBEntity(entity_nr)) : null;
  }

  /**
   * Reads the attribute record from the dBase file.
   * 
   * @param entity_nr
   *          number of record to be read
   * 
   * @return the attributes of an shape from the db file
   * 
   */
  public DBEntity readDBEntity(final int entity_nr) throws ArcShapeException {
    if (!dbf_file_exists) {
      throw new ArcShapeException("No dBase file present");
    }

    try {
      openIfNecessary();

      /* point to DBF record */
      dbf_file.seek(dbf_head_bytes + (entity_nr * dbf_rec_bytes));

      return getDBAttribs();
    }
    catch (final IOException e) {
      throw new ArcShapeException(e);
    }
  }

  /**
   * Return the bounding box of given entity read from shape file.
   * 
   * @param entity_nr
   *          the number of the shape to read (starting at 0).
   * 
   * @return the bounding box (ArcBox) of this entity.
   */
  public ArcBox readArcBox(final int entity_nr) throws ArcShapeException {
    final byte[] rec_head = new byte[8];
    final byte[] bytes = new byte[36];

    try {
      openIfNecessary();

      if (getShapeTypeEnum() != ShapeType.POINT) {
        seekOffset(entity_nr);

        // read shp-Record-Header in BigEndian
        if (shp_file.read(rec_head) < 8) {
          throw new ArcShapeException(shp_name + ": unexpected eof");
        }

        if (NumberConversions.convertBigEndianBytesToInt(rec_head, 0) != (entity_nr + 1)) {
          throw new ArcShapeException(shp_name
              + ": wrong entity number found");
        }

        /*
         * read box information (4 double) in little endian from shape file
         */

        if (shp_file.read(bytes) < 36) {
          throw new ArcShapeException(shp_name + ": unexpected eof");
        }

        return ArcGeometryFromRecordFactory.get_box(bytes);
      }
      else {
        final ArcPoint point = (ArcPoint) readArcEntity(entity_nr);
        return new ArcBox(point.getPoint(), point.getPoint());
      }
    }
    catch (final IOException e) {
      throw new ArcShapeException(e);
    }
  }

  /**
   * @param entity_nr
   *          number of record to be read
   * 
   * @return the shape as an ArcEntity.
   */
  private IArcEntity readArcEntity(final int entity_nr)
      throws ArcShapeException {
    try {
      /* open file if necessary */
      if ((shp_file == null) || (dbf_file_exists && dbf_file == null)) {
        open();
      }

      /* point to SHP record */
      seekOffset(entity_nr);

      return readRecord(entity_nr, null);
    }
    catch (final IOException e) {
      throw new ArcShapeException(e);
    }
  }

  /**
   * Return the given entity read from shape file. Return BYTE array with complete shp record.
   * 
   * @param entity_nr
   *          the number of the shape to read (starting at 0).
   * 
   * @return complete shp record (the consumer has to create the geometry himself)
   */
  public byte[] readNativeEntity(final int entity_nr)
      throws ArcShapeException {
    try {
      openIfNecessary();

      /* point to SHP record */
      seekOffset(entity_nr);

      return getNativeEntity(entity_nr);
    }
    catch (final IOException e) {
      throw new ArcShapeException(e);
    }
  }

  private void openIfNecessary() throws ArcShapeException {
    if (shp_file == null || (dbf_file_exists && dbf_file == null)) {
      open();
    }
  }

  @Override
  protected void finalize() throws ArcShapeException {
    close();
  }

  /*
   * position the shp file at the record offset taken from the shape index file
   */
  private void seekOffset(final int entity_nr) throws IOException {
    final long offset = getShapeOffset(entity_nr);
    shp_file.seek(offset);
  }

  @Override
  protected boolean isDbfFileExists() {
    return dbf_file_exists;
  }
}
