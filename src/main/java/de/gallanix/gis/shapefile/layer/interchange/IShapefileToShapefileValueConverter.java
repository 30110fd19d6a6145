/*
 * Converts a single attribute value from a source shapefile attribute type to a destination type,
 * failing with a converter exception.
 */
package de.gallanix.gis.shapefile.layer.interchange;

import de.gallanix.gis.shapefile.layer.ShapefileAttributeType;

public interface IShapefileToShapefileValueConverter {

  public Object convert(ShapefileAttributeType sourceType,
      ShapefileAttributeType destinationType, Object value)
      throws ShapefileToShapefileConverterException;
}
