package gis.shared.shapefile;

import gis.shared.shapefile.consume.IEntityIterator;
import gis.shared.shapefile.consume.ShapeFileConsumer;

import java.io.IOException;
import java.io.InputStream;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.NullProgressMonitor;

/**
 * Diese Klasse kann Shapedaten und deren Attribute von InputStreams lesen
 * und an einen {@link ArcConsumer} weitergeben.
 * Dabei kann auf dem Shape eine {@link ArcBox} definiert werden,
 * auf der die Shapedaten geclipt werden.
 * ACHTUNG: Die Attribute werden nicht geclipt.
 */
public class ShapefileStreamAccessFileWriter extends AbstractShapefileStreamAccess implements IEntityIterator {

	/**
	 * Index of the next record to read. It is never reset, so an instance can be iterated only
	 * once.
	 */
	private int current_entity = 0;

	@Deprecated
	public ShapefileStreamAccessFileWriter(InputStream shp, InputStream shx, InputStream dbf)
			throws ArcShapeException {
		this(shp, shx, dbf, null);
	}

	public ShapefileStreamAccessFileWriter(InputStream shp, InputStream shx, InputStream dbf,
			InputStream projectionStream) throws ArcShapeException {
		super(shp, shx, dbf, projectionStream);
	}

	public void readFile(ArcConsumer c, ICancelable cancelable) throws ArcShapeException, InterruptedException {
		readFile(c, cancelable, new NullProgressMonitor());
	}

	public void readFile(ArcConsumer c, ICancelable cancelable, IProgressMonitor progressMonitor)
			throws ArcShapeException, InterruptedException {
		// A null bounding box means records are passed on without clipping.
		readFile(c, null, cancelable, progressMonitor);
	}

	/**
	 * 
	 * @param consumer
	 *        Dieser Consumer wird mit allen Records des Shapes
	 *        gefuettert, die mit der boundingBox geclippt ist.
	 * @param boundingBox
	 *        der Clipbereich. Darf null sein.
	 * @throws ArcShapeException
	 * @throws InterruptedException
	 */
	public void readFile(
			ArcConsumer consumer,
			ArcBox boundingBox,
			ICancelable cancelable,
			IProgressMonitor progressMonitor) throws ArcShapeException, InterruptedException {
		new ShapeFileConsumer(this).read(consumer, boundingBox, cancelable, progressMonitor);
	}

	/**
	 * Returns null both after the last record and when the record at the index yields no shape
	 * within box.
	 */
	public ArcDBEntity readArcDBEntity(ArcBox box) throws IOException, ArcShapeException {
		ArcDBEntity entity = null;
		if (current_entity < getNumEntities()) {
			IArcEntity shape = readRecord(current_entity, box);
			if (shape != null) {
				entity = new ArcDBEntity(current_entity, shape, isDbfFileExists() ? getDBAttribs() : null);
			}
			else if (isDbfFileExists()) {
				skipDBAttribs();
			}
			// The index advances even when no entity is returned, so a rejected record is not read
			// again.
			current_entity++;
		}
		return entity;
	}

	/**
	 * @return the current entity index
	 */
	@Override
	public int getCurrentEntityIndex() {
		return current_entity;
	}

	/**
	 * @return the number of entities in the file
	 */
	@Override
	public int getEntityCount() {
		return getNumEntities();
	}

	@Override
	public ArcDBEntity next(ArcBox boundingBox) throws ArcShapeException, IOException {
		return readArcDBEntity(boundingBox);
	}

	@Override
	public boolean hasNext() {
		// true means only that records remain; next can still return null for a record that yields
		// no shape.
		if (getCurrentEntityIndex() < getEntityCount()) {
			return true;
		}
		return false;
	}

}
