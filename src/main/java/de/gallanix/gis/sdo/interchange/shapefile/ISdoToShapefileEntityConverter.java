package de.gallanix.gis.sdo.interchange.shapefile;

import de.gallanix.gis.sdo.interchange.ISdoEntity;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;
import de.gallanix.gis.shapefile.layer.interchange.IShapefileEntity;

import java.sql.Connection;

/**
 * Converter for Sdo entities to shapefile entities. Can be used for the single conversion of entities.
 */
public interface ISdoToShapefileEntityConverter {

    /**
     * Converts an {@link ISdoEntity} to a {@link IShapefileEntity}.
     * 
     * @param connection
     *            connection to use.
     * @param attributeDescriptions
     *            attribute descriptions of the shapefile layer.
     * @param sdoEntity
     *            the entity to convert.
     * @return converted entity.
     * @throws SdoToShapefileConverterException
     *             if the conversion fails.
     */
    IShapefileEntity convert(Connection connection,
            IShapefileAttributeDescription[] attributeDescriptions,
            ISdoEntity sdoEntity) throws SdoToShapefileConverterException;
}
