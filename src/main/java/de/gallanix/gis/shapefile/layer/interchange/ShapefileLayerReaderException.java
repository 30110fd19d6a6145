/*
 * Checked exception that wraps the cause when a shapefile layer cannot be opened for reading.
 */
package de.gallanix.gis.shapefile.layer.interchange;

public class ShapefileLayerReaderException extends Exception {

  public ShapefileLayerReaderException(Throwable throwable) {
    super(throwable);
  }
}
