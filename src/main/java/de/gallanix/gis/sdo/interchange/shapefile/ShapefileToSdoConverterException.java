/*
 * Checked exception that wraps the underlying failure of a shapefile-to-SDO conversion as its
 * cause.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

public class ShapefileToSdoConverterException extends Exception {

  public ShapefileToSdoConverterException(final Throwable throwable) {
    super(throwable);
  }
}
