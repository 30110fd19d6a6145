/*
 * Contract for building an SDO entity from a shapefile entity, given the target attribute
 * descriptions and a database connection, failing with ShapefileToSdoConverterException.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.interchange.ISdoEntity;
import de.gallanix.gis.shapefile.layer.interchange.IShapefileEntity;

import java.sql.Connection;

public interface IShapefileToSdoEntityConverter {

	ISdoEntity convert(Connection connection,
			ISdoAttributeDescription[] attributeDescriptions,
			IShapefileEntity shapefileEntity)
			throws ShapefileToSdoConverterException;

}
