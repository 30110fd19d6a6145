/*
 * Checked exception for failures while setting up or running a coordinate transformation, with
 * constructors for message, cause or both.
 */
package de.gallanix.gis.core.srs;

public class TransformationFailedException extends Exception {

  public TransformationFailedException() {
    super();
  }

  public TransformationFailedException(String message) {
    super(message);
  }

  public TransformationFailedException(Throwable cause) {
    super(cause);
  }

  public TransformationFailedException(String message, Throwable cause) {
    super(message, cause);
  }
}
