/*
 * Stand-in for GeoTools' org.geotools.data.arcsde.UnavailableConnectionException (not served by Maven Central): raised when an ArcSDE connection pool has no free connection in time.
 */
package org.geotools.data.arcsde;

public class UnavailableConnectionException extends Exception {

  private static final long serialVersionUID = 1L;

  public UnavailableConnectionException(String message) {
    super(message);
  }
}
