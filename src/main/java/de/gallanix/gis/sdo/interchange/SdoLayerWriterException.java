/*
 * Checked exception for layer-writer failures, carrying either a message or a wrapped cause such
 * as an SQLException.
 */
package de.gallanix.gis.sdo.interchange;

public class SdoLayerWriterException extends Exception {

  public SdoLayerWriterException(Throwable cause) {
    super(cause);
  }

  public SdoLayerWriterException(String message) {
    super(message);
  }

}
