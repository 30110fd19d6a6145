/*
 * Builds a new shapefile entity laid out by the given target attribute descriptions from a source
 * entity, or fails with a converter exception.
 */
package de.gallanix.gis.shapefile.layer.interchange;

import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;

public interface IShapefileToShapefileEntityConverter {

  public IShapefileEntity convert(
      IShapefileAttributeDescription[] targteAttributeDescriptions,
      IShapefileEntity shapefileEntity)
      throws ShapefileToShapefileConverterException;

}
