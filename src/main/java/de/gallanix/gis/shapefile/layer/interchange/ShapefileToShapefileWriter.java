/*
 * Copies entities from a shapefile source to a shapefile consumer. Each entity is first reshaped
 * to the consumer's attribute layout by an entity converter. execute drives the whole copy, and
 * close releases both the source and the consumer.
 */
package de.gallanix.gis.shapefile.layer.interchange;

import de.gallanix.gis.core.layer.interchange.EntityConsumerException;
import de.gallanix.lib.io.IOUtilities;

import java.io.Closeable;
import java.io.IOException;

public class ShapefileToShapefileWriter implements Closeable {

  private final IIterableShapefileEntities iterableShapefileEntities;
  private final IShapfileEntityConsumer shapefileEntityConsumer;
  private final IShapefileToShapefileEntityConverter converter;

  public ShapefileToShapefileWriter(
      final IIterableShapefileEntities iterableShapefileEntities,
      final IShapfileEntityConsumer shapefileEntityConsumer,
      final IShapefileToShapefileEntityConverter converter) {
    this.iterableShapefileEntities = iterableShapefileEntities;
    this.shapefileEntityConsumer = shapefileEntityConsumer;
    this.converter = converter;
  }

  public void execute() throws ShapefileToShapefileWriterException {
    // Stops at the first failing entity. Entities added before the failure stay in the consumer.
    for (final IShapefileEntity shapefileEntity : iterableShapefileEntities) {
      try {
        // The target layout is taken from the consumer each time, so the converted entity always
        // matches what the consumer will write.
        shapefileEntityConsumer.add(converter.convert(
            shapefileEntityConsumer.getAttributeDescriptions(), shapefileEntity));
      }
      catch (EntityConsumerException exception) {
        throw new ShapefileToShapefileWriterException(exception);
      }
      catch (ShapefileToShapefileConverterException exception) {
        throw new ShapefileToShapefileWriterException(exception);
      }
    }
  }

  @Override
  public void close() throws IOException {
    IOUtilities.close(iterableShapefileEntities);
    IOUtilities.close(shapefileEntityConsumer);
  }
}
