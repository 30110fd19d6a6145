/*
 * Contract for converting one SDO column value into the value stored in a shapefile attribute,
 * given both attribute descriptions and failing with SdoToShapefileConverterException.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;

public interface ISdoToShapefileValueConverter {

    Object convert(final ISdoAttributeDescription sdoAttributeDescription,
            IShapefileAttributeDescription shapefileAttributeDescription,
            Object value)
            throws SdoToShapefileConverterException;

}
