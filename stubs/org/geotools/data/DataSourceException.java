/*
 * Stand-in for GeoTools' org.geotools.data.DataSourceException (not served by Maven Central): raised when a data store cannot read or write its data.
 */
package org.geotools.data;

import java.io.IOException;

public class DataSourceException extends IOException {

  private static final long serialVersionUID = 1L;

  public DataSourceException(String message) {
    super(message);
  }

  public DataSourceException(String message, Throwable cause) {
    super(message, cause);
  }
}
