/*
 * Checked exception, built from a message alone, that signals a PostGIS geometry which could not
 * be converted.
 */
package de.gallanix.gis.postgis.geometry;

public class PostGisGeometryConverterException extends Exception {

  public PostGisGeometryConverterException(String message) {
    super(message);

  }

}
