package gis.gisterm.session;

/**
 * Raised when no connection or session to a GIS data source (database, server) can be opened.
 */
public class ConnectionFailedException extends Exception {

  private static final long serialVersionUID = 1L;

  public ConnectionFailedException(String message) {
    super(message);
  }

  public ConnectionFailedException(Throwable cause) {
    super(cause);
  }

  public ConnectionFailedException(String message, Throwable cause) {
    super(message, cause);
  }
}
