/*
 * Exception type whose four constructors pass an optional message and an optional cause straight
 * to the DisyCheckedException base.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.theme;

import de.gallanix.lib.tools.exception.DisyCheckedException;

public class IllegalLayerException extends DisyCheckedException {

  public IllegalLayerException() {
  }

  public IllegalLayerException(String message) {
    super(message);
  }

  public IllegalLayerException(Throwable cause) {
    super(cause);
  }

  public IllegalLayerException(String message, Throwable cause) {
    super(message, cause);
  }

}
