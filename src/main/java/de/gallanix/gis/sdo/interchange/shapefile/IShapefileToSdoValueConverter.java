/*
 * Contract for converting a single shapefile attribute value into its SDO form, with a database
 * connection available for the conversion.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;

import java.sql.Connection;

public interface IShapefileToSdoValueConverter {

    Object convert(Connection connection,
            IShapefileAttributeDescription desc,
            Object shpValue) throws ShapefileToSdoConverterException;
}
