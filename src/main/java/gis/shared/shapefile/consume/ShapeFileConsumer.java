/*
 * Drives an IEntityIterator to its end and hands each non-null entity, together with its current
 * index, to an ArcConsumer. It reports one progress step per entity and checks for cancellation
 * before each one.
 */
package gis.shared.shapefile.consume;

import gis.shared.shapefile.ArcBox;
import gis.shared.shapefile.ArcConsumer;
import gis.shared.shapefile.ArcDBEntity;
import gis.shared.shapefile.ArcShapeException;

import java.io.IOException;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.ProgressUtilities;

public class ShapeFileConsumer {

  private final IEntityIterator entityInterator;

  public ShapeFileConsumer(IEntityIterator entityInterator) {
    this.entityInterator = entityInterator;
  }

  public void read(ArcConsumer consumer, ArcBox boundingBox, ICancelable cancelable,
      IProgressMonitor monitor) throws ArcShapeException, InterruptedException {
    // Total work equals the entity count, so each pass adds one unit whether or not its entity was
    // passed on.
    monitor.beginTask("", entityInterator.getEntityCount());
    try {
      while (entityInterator.hasNext()) {
        ProgressUtilities.checkInterrupted(cancelable);
        ArcDBEntity entity = entityInterator.next(boundingBox);
        if (entity != null) {
          consumer.consume(entity, entityInterator.getCurrentEntityIndex());
        }
        monitor.worked(1);
      }
    }
    catch (ArcShapeException e) {
      // Rethrown unchanged so that only IOExceptions get wrapped into ArcShapeException.
      throw e;
    }
    catch (IOException e) {
      throw new ArcShapeException(e);
    }
    finally {
      monitor.done();
    }
  }

}
