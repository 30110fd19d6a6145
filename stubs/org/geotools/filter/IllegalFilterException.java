/*
 * Stand-in for GeoTools' org.geotools.filter.IllegalFilterException (not served by Maven Central): raised when a filter cannot be built.
 */
package org.geotools.filter;

public class IllegalFilterException extends Exception {

  private static final long serialVersionUID = 1L;

  public IllegalFilterException(String message) {
    super(message);
  }
}
