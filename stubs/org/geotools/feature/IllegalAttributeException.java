/*
 * Stand-in for GeoTools' org.geotools.feature.IllegalAttributeException (not served by Maven Central): raised when an attribute value does not fit its attribute type.
 */
package org.geotools.feature;

public class IllegalAttributeException extends Exception {

  private static final long serialVersionUID = 1L;

  public IllegalAttributeException(String message) {
    super(message);
  }
}
