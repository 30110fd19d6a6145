/*
 * Checked exception that wraps a conversion or consumer failure hit while copying entities.
 */
package de.gallanix.gis.shapefile.layer.interchange;

public class ShapefileToShapefileWriterException extends Exception {

  public ShapefileToShapefileWriterException(Throwable throwable) {
    super(throwable);
  }
}
