/*
 * Streams SDO entities into a shapefile consumer. For each entity from the source, execute
 * converts it with the injected entity converter and adds the result to the consumer. close
 * releases the source and then the consumer, so the writer holds both for its lifetime. The
 * expected order is execute followed by close.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

import de.gallanix.gis.core.layer.interchange.EntityConsumerException;
import de.gallanix.gis.sdo.interchange.IIterableSdoEntities;
import de.gallanix.gis.sdo.interchange.ISdoEntity;
import de.gallanix.gis.shapefile.layer.interchange.IShapefileEntity;
import de.gallanix.gis.shapefile.layer.interchange.IShapfileEntityConsumer;
import de.gallanix.lib.io.IOUtilities;

import java.io.Closeable;
import java.io.IOException;

public class SdoToShapefileWriter implements Closeable {

    private final IIterableSdoEntities iterableSdoEntities;
    private final IShapfileEntityConsumer shapefileEntityConsumer;
    private final ISdoToShapefileEntityConverter converter;

    public SdoToShapefileWriter(IIterableSdoEntities iterableSdoEntities,
            IShapfileEntityConsumer shapefileEntityConsumer,
            ISdoToShapefileEntityConverter converter) {
        this.iterableSdoEntities = iterableSdoEntities;
        this.shapefileEntityConsumer = shapefileEntityConsumer;
        this.converter = converter;

    }

    public void execute() throws SdoToShapefileWriterException {
        for (ISdoEntity sdoEntity : iterableSdoEntities) {
            try {
                // The source's connection and the consumer's attribute descriptions are fetched
                // again for every entity, so the consumer's schema decides which values are
                // produced.
                IShapefileEntity shapefileEntity = converter.convert(iterableSdoEntities.getConnection(),
                        shapefileEntityConsumer.getAttributeDescriptions(), sdoEntity);
                shapefileEntityConsumer.add(shapefileEntity);
            } catch (EntityConsumerException e) {
                throw new SdoToShapefileWriterException(e);
            } catch (SdoToShapefileConverterException e) {
                throw new SdoToShapefileWriterException(e);
            }
        }
    }

    @Override
    public void close() throws IOException {
        IOUtilities.close(iterableSdoEntities);
        IOUtilities.close(shapefileEntityConsumer);
    }
}
