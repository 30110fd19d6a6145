/*
 * Checked exception raised when the start map cannot be loaded; it only wraps the underlying
 * cause.
 */
package de.gallanix.gis.gisterm.pro.launch;

import de.gallanix.lib.tools.exception.DisyCheckedException;

public class UnableToLoadInitialMapException extends DisyCheckedException {

  public UnableToLoadInitialMapException(Throwable cause) {
    super(cause);
  }

}
