package gis.spatialadapter.management;

/**
 * Raised when a query against a spatial data source (meta data, objects, raster) fails.
 */
public class QueryException extends Exception {

  private static final long serialVersionUID = 1L;

  public QueryException() {
    super();
  }

  public QueryException(String message) {
    super(message);
  }

  public QueryException(Throwable cause) {
    super(cause);
  }

  public QueryException(String message, Throwable cause) {
    super(message, cause);
  }
}
