package de.gallanix.gis.webmapclient;

import de.gallanix.lib.io.DisyIOException;

/**
 * The map server answered with a protocol version this client cannot read.
 */
public class VersionNotSupportedException extends DisyIOException {

  public VersionNotSupportedException(String message) {
    super(message);
  }
}
