package gis.spatialadapter.adapters.oraspatial;

import gis.spatialadapter.management.QueryException;

/**
 * Exception thrown when a query against Oracle Spatial fails.
 */
public class OraSpatialQueryException extends QueryException {


  public OraSpatialQueryException() {
    super();
  }


  public OraSpatialQueryException( String message ) {
    super( message );
  }


  /**
   * getThemeCount throws this with the underlying SQLException as the cause.
   */
  public OraSpatialQueryException( String message, Throwable cause ) {
    super( message, cause );
  }
}
