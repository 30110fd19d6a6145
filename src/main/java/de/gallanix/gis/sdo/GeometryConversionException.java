package de.gallanix.gis.sdo;

/**
 * Checked. Converting a geometry between the Oracle SDO form and JTS failed.
 */
public class GeometryConversionException extends Exception {

  public GeometryConversionException(String message) {
    super(message);
  }

  public GeometryConversionException(Throwable cause) {
    super(cause);
  }
}
