package de.gallanix.gis.gisterm.pro.mode.edit.transfer;

import net.gallanix.commons.core.util.Ensure;

/**
 * No geometry can be transferred: carries the message for the user and, where a failure caused
 * it, that failure.
 */
public class ErrorGeometryTransferSource implements IGeometryTransferSource {

  private final String message;
  private final Throwable throwable;

  public ErrorGeometryTransferSource(String message) {
    this(message, null);
  }

  public ErrorGeometryTransferSource(String message, Throwable throwable) {
    Ensure.ensureArgumentNotNull(message);
    this.message = message;
    this.throwable = throwable;
  }

  public String getMessage() {
    return message;
  }

  /**
   * True if a failure caused the error.
   */
  public boolean isThrowable() {
    return throwable != null;
  }

  /**
   * The failure, null unless {@link #isThrowable()}.
   */
  public Throwable getThrowable() {
    return throwable;
  }
}
