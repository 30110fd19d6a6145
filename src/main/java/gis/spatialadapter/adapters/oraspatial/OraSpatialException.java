/*
 * SQLException subtype for Oracle Spatial failures, with constructors for no message, a message,
 * or a message plus cause.
 */
package gis.spatialadapter.adapters.oraspatial;

import java.sql.SQLException;

public class OraSpatialException extends SQLException {

  private static final long serialVersionUID = 1L;

  public OraSpatialException() {

    // nothing to do
  }

  /**
   * initCause attaches the nested exception after the message-only super constructor.
   */
  public OraSpatialException(String message, Throwable nestedException) {

    super(message);
    this.initCause(nestedException);
  }

  public OraSpatialException(String message) {

    super(message);
  }

}
