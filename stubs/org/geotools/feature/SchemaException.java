/*
 * Stand-in for GeoTools' org.geotools.feature.SchemaException (not served by Maven Central): raised when a feature type cannot be built.
 */
package org.geotools.feature;

public class SchemaException extends Exception {

  private static final long serialVersionUID = 1L;

  public SchemaException(String message) {
    super(message);
  }
}
