/*
 * Converts each entity read from a shapefile source into an SDO entity and passes it to a
 * consumer, logging and recording the entities that fail instead of stopping. For each entity, the
 * converter gets the consumer's connection and attribute descriptions, and the consumer receives
 * the result. The recorded failures belong only to the latest execute run. getErrors presents them
 * as a shapefile entity source with an extra ERROR text column, so they can be written out like
 * any other shapefile. close shuts both the source and the consumer.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

import de.gallanix.gis.core.layer.interchange.EntityConsumerException;
import de.gallanix.gis.sdo.interchange.IErrorProvider;
import de.gallanix.gis.sdo.interchange.ISdoEntityConsumer;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;
import de.gallanix.gis.shapefile.layer.ShapefileAttributeDescription;
import de.gallanix.gis.shapefile.layer.ShapefileAttributeType;
import de.gallanix.gis.shapefile.layer.interchange.IIterableShapefileEntities;
import de.gallanix.gis.shapefile.layer.interchange.IShapefileEntity;
import de.gallanix.gis.shapefile.layer.interchange.IShapfileEntityValue;
import de.gallanix.gis.shapefile.layer.interchange.ShapefileEntity;
import de.gallanix.gis.shapefile.layer.interchange.ShapefileEntityValue;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.ArrayUtilities;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.gallanix.commons.core.logging.ILogger;
import net.gallanix.commons.core.util.CollectionUtilities;

public class ShapefileToSdoWriter implements Closeable, IErrorProvider<IIterableShapefileEntities> {

  private static final ILogger logger = Logging.getLogger(ShapefileToSdoWriter.class);

  private final IIterableShapefileEntities iterableShapefileEntities;

  private final ISdoEntityConsumer sdoEntityConsumer;

  private final IShapefileToSdoEntityConverter converter;

  /**
   * Filled by execute and read by getErrors and isErrorOccured, so those two only reflect the most
   * recent run.
   */
  private final List<IShapefileToSdoWriterErrorContext> errors = new ArrayList<IShapefileToSdoWriterErrorContext>();

  public ShapefileToSdoWriter(
      IIterableShapefileEntities iterableShapefileEntities,
      ISdoEntityConsumer sdoEntityConsumer,
      IShapefileToSdoEntityConverter converter) {
    this.iterableShapefileEntities = iterableShapefileEntities;
    this.sdoEntityConsumer = sdoEntityConsumer;
    this.converter = converter;
  }

  public void execute() {
    // Clearing first means a second execute call reports only its own failures, not those of
    // earlier runs.
    errors.clear();
    for (IShapefileEntity shapefileEntity : iterableShapefileEntities) {
      try {
        // Conversion runs before add, so an entity that fails to convert is never passed to the
        // consumer; connection and attribute descriptions are fetched from the consumer again for
        // every entity.
        sdoEntityConsumer.add(converter.convert(
            sdoEntityConsumer.getConnection(),
            sdoEntityConsumer.getAttributeDescriptions(),
            shapefileEntity));
      }
      catch (EntityConsumerException e) {
        logger.warn(e);
        errors.add(new ShapefileToSdoWriterErrorContext(e, shapefileEntity));
      }
      catch (ShapefileToSdoConverterException e) {
        logger.warn(e);
        errors.add(new ShapefileToSdoWriterErrorContext(e, shapefileEntity));
      }
    }
  }

  @Override
  public void close() throws IOException {
    IOUtilities.close(iterableShapefileEntities);
    IOUtilities.close(sdoEntityConsumer);
  }

  @Override
  public IIterableShapefileEntities getErrors() {
    // Text column of width 255 that carries the exception message of each failed entity.
    final ShapefileAttributeDescription errorAttribute = new ShapefileAttributeDescription(
        "ERROR",
        "ERROR",
        ShapefileAttributeType.STRING,
        255,
        -1);
    // The error view's schema is the source schema with ERROR appended last, matching the value
    // that next() appends last to each entity.
    final IShapefileAttributeDescription[] attributeDesctiptions = ArrayUtilities.concat(
        IShapefileAttributeDescription.class,
        iterableShapefileEntities.getAttributeDescriptions(),
        new IShapefileAttributeDescription[] { errorAttribute });
    // Created once here rather than inside iterator(), so the returned view can be walked only
    // once: a second iterator() call continues from the same position.
    final Iterator<IShapefileToSdoWriterErrorContext> iterator = errors.iterator();
    return new IIterableShapefileEntities() {
      @Override
      public void close() {
      }

      @Override
      public IShapefileAttributeDescription[] getAttributeDescriptions() {
        return attributeDesctiptions;
      }

      @Override
      public Iterator<IShapefileEntity> iterator() {
        return new Iterator<IShapefileEntity>() {

          @Override
          public void remove() {
            throw new UnsupportedOperationException();
          }

          @Override
          public IShapefileEntity next() {
            IShapefileToSdoWriterErrorContext next = iterator.next();
            // Works on the list returned by the copy rather than on the failed entity's own value
            // list, then appends the error value to it.
            List<IShapfileEntityValue> entityValues = CollectionUtilities.copy(next.getShapefileEntity().getValues());
            entityValues.add(new ShapefileEntityValue(errorAttribute.getColumnId(), next.getException().getMessage()));
            return new ShapefileEntity(entityValues);
          }

          @Override
          public boolean hasNext() {
            return iterator.hasNext();
          }
        };
      }
    };
  }

  @Override
  public boolean isErrorOccured() {
    // True when at least one entity failed during the last execute.
    if (errors.size() > 0) {
      return true;
    }
    return false;
  }
}
