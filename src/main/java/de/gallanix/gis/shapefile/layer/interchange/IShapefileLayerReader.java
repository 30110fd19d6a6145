/*
 * Reader contract that opens a layer as an iterable of shapefile entities.
 */
package de.gallanix.gis.shapefile.layer.interchange;

public interface IShapefileLayerReader {

  public IIterableShapefileEntities getIterableShapfileEntities() throws ShapefileLayerReaderException;

}
