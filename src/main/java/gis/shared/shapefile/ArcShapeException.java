package gis.shared.shapefile;

import de.gallanix.lib.io.DisyIOException;

/**
 * Raised when a shapefile or its dBase file cannot be read or written, or holds a value that does
 * not fit.
 */
public class ArcShapeException extends DisyIOException {

  private static final long serialVersionUID = 1L;

  public ArcShapeException(String message) {
    super(message);
  }

  public ArcShapeException(Throwable cause) {
    super(cause);
  }

  public ArcShapeException(String message, Throwable cause) {
    super(message, cause);
  }
}
