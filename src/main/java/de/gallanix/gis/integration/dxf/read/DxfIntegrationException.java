/*
 * Checked exception type for DXF import failures; its constructors only pass message and cause
 * through to DisyIOException, so callers can handle it as an I/O error.
 */
package de.gallanix.gis.integration.dxf.read;

import de.gallanix.lib.io.DisyIOException;

public class DxfIntegrationException extends DisyIOException {

  public DxfIntegrationException() {
    super();
  }

  public DxfIntegrationException(final String message, final Throwable nestedException) {
    super(message, nestedException);
  }

  public DxfIntegrationException(final String message) {
    super(message);
  }

  public DxfIntegrationException(final Throwable nestedException) {
    super(nestedException);
  }

}
