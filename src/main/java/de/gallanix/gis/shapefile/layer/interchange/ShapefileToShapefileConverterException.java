/*
 * Checked exception that wraps the cause of a failed shapefile value or entity conversion.
 */
package de.gallanix.gis.shapefile.layer.interchange;

public class ShapefileToShapefileConverterException extends Exception {

  public ShapefileToShapefileConverterException(Throwable throwable) {
    super(throwable);
  }
}
