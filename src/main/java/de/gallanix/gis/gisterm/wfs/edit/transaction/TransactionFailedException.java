/*
 * Signals a WFS transaction whose response reported a FAILED status with a message.
 */
package de.gallanix.gis.gisterm.wfs.edit.transaction;

import de.gallanix.lib.io.DisyIOException;

public class TransactionFailedException extends DisyIOException {

  public TransactionFailedException(final String message) {
    super(message);
  }
}
