/*
 * Reads a shapefile in one forward pass from streams, with a required dBase part and an optional
 * projection stream. The constructor reads, in order, the projection line, the shp and shx
 * headers, the dBase header and fields, and all index offsets; the shp and dbf record counts must
 * match. Entities are then read strictly in order without seeking. Either readFile pushes them to
 * a consumer, or hasNext and readArcDBEntity pull them one at a time with a single entity buffered
 * ahead. Both ways share current_entity, so they continue from the same position.
 */
package gis.shared.shapefile;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.NoSuchElementException;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.NullProgressMonitor;
import net.gallanix.commons.core.progress.ProgressUtilities;

public class ShapefileStreamAccess extends ShapeInput {

    /**
     * Always true, so the dBase checks in ShapeInput never fail here.
     */
    private final boolean dbf_file_exists = true;

    /**
     * Index of the next record to read from the shp and dbf streams.
     */
    private int current_entity;

    /**
     * First line of the projection stream, or null when none was given.
     */
    private String wkt;

    /** Entity read ahead by hasNext, handed out by the next readArcDBEntity(). */
    private ArcDBEntity pending;

    /**
     * @deprecated use {@link #ShapefileStreamAccess(InputStream, InputStream, InputStream, InputStream)} instead
     */
    @Deprecated
    public ShapefileStreamAccess(final InputStream shp,
            final InputStream shx, final InputStream dbf) throws ArcShapeException {
      this(shp, shx, dbf, null);
    }
    
    public ShapefileStreamAccess(final InputStream shp,
            final InputStream shx, final InputStream dbf, final InputStream projectionStream) throws ArcShapeException {
        try {
          wkt = readReferenceSystem(projectionStream);
          shp_input = new DataInputStream(shp);
            shx_input = new DataInputStream(shx);

            dbf_input = new DataInputStream(dbf);

            // Each header must be read before anything else is taken from its stream, because
            // every read advances that stream.
            readShapeHeader();
            readDbaseHeader();
            if (entities != shp_entities) {
                throw new ArcShapeException(
                        "Number of entities in Shapefile and dBase file differs");
            }

            // A dBase header has 32 bytes plus 32 per field plus one byte, and integer division
            // drops the last byte. For example, 3 fields give 129 / 32 = 4, minus 1 = 3.
            num_attrib = (dbf_head_bytes / 32) - 1;

            /* reads the dBase field descriptors */
            get_DBFFields();
            // Advances the dbf stream by one more byte after the field descriptors, before the
            // first record is read.
            dbf.skip(1);

            /* necessary to compute shp_offset and shp_cont_len */
            get_shp_offsets();
        }
        catch (final IOException e) {
            throw new ArcShapeException(e);
        }

        current_entity = 0;
    }
    
    private String readReferenceSystem(InputStream projectionStream) throws IOException {
      if (projectionStream == null) {
        return null;
      }
      final BufferedReader reader = new BufferedReader(new InputStreamReader(projectionStream));
      // Only the first line is used, decoded with the platform default charset.
      return reader.readLine();
    }

    public void readFile(final ArcConsumer c,
            final ICancelable cancelable)
            throws ArcShapeException, InterruptedException {
      readFile(c, cancelable, new NullProgressMonitor());
    }
    
    public void readFile(final ArcConsumer c, final ICancelable cancelable,
        final IProgressMonitor progressMonitor)
        throws ArcShapeException, InterruptedException {
      
        readFile(c, null, cancelable, progressMonitor);
    }

    public void readFile(final ArcConsumer c, final ArcBox b,
        final ICancelable cancelable,
        final IProgressMonitor progressMonitor)
        throws ArcShapeException, InterruptedException {
      // Total work equals the entity count. Each record counts once even when the box filters it
      // out, so progress reaches the total.
      progressMonitor.beginTask("", entities);
      try {
        try {
          while (current_entity < entities) {
            // Cancellation is checked before each record, so a cancel stops the loop between
            // records.
            ProgressUtilities.checkInterrupted(cancelable);
            final ArcDBEntity entity = readArcDBEntity(b);
            if (entity != null) {
              // current_entity was already incremented by the read, so the first entity is passed
              // with index 1.
              c.consume(entity, current_entity);
            }
            progressMonitor.worked(1);
          }
        }
        catch (final IOException e) {
          throw new ArcShapeException(e);
        }
      }
      finally {
        // Runs even when reading or cancellation throws.
        progressMonitor.done();
      }
    }

    /**
     * Reads ahead to the next entity whose shape lies in the box (null: any box); it is kept for
     * the next readArcDBEntity().
     */
    public boolean hasNext(final ArcBox box) throws IOException, ArcShapeException {
        // Records whose shape is not returned are consumed and dropped while searching. An entity
        // already buffered is kept, even if a later call passes a different box.
        while (pending == null && current_entity < entities) {
            pending = readArcDBEntity(box);
        }
        return pending != null;
    }

    /**
     * Returns the entity found by hasNext, or else the next one in any box. Read errors are
     * rethrown unchecked; throws NoSuchElementException when no entity is left.
     */
    public ArcDBEntity readArcDBEntity() {
        try {
            if (!hasNext(null)) {
                throw new NoSuchElementException("No further shapefile entity");
            }
        }
        catch (final IOException | ArcShapeException e) {
            throw new IllegalStateException(e);
        }
        // Clearing pending makes the next call read ahead again instead of returning the same
        // entity.
        final ArcDBEntity entity = pending;
        pending = null;
        return entity;
    }

    /**
     * Returns null when no records are left or the shape reader returns null, and advances
     * current_entity in both of the latter cases.
     */
    private ArcDBEntity readArcDBEntity(final ArcBox box)
            throws IOException, ArcShapeException {
        ArcDBEntity entity = null;
        if (current_entity < entities) {
            final IArcEntity shape = readRecord(current_entity, box);
            if (shape != null) {
                entity = new ArcDBEntity(shape, getDBAttribs());
            }
            else {
                // The dBase record is skipped even without a shape, so the dbf stream stays
                // aligned with the shp stream.
                skipDBAttribs();
            }

            current_entity++;
        }
        return entity;
    }

    @Override
    protected boolean isDbfFileExists() {
        return dbf_file_exists;
    }

    public String getWkt() {
        return wkt;
    }
}
