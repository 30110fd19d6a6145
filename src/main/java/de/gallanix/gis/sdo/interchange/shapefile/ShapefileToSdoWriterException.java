/*
 * Checked exception that only wraps a cause; its message is the cause's toString().
 */
package de.gallanix.gis.sdo.interchange.shapefile;

public class ShapefileToSdoWriterException extends Exception {

  public ShapefileToSdoWriterException(Throwable t) {
    super(t);
  }
}
