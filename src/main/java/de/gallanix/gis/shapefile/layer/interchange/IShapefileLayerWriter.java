/*
 * Writer contract that hands out a consumer to which shapefile entities are added.
 */
package de.gallanix.gis.shapefile.layer.interchange;

public interface IShapefileLayerWriter {

  public IShapfileEntityConsumer getShapefileEntityConsumer()
      throws ShapfileLayerWriterException;

}
