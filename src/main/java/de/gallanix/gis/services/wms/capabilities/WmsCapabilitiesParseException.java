package de.gallanix.gis.services.wms.capabilities;

import de.gallanix.lib.io.XmlParseException;

/**
 * Represents a Parse error in the parsing of a WMS Capabilities Document
 */
public class WmsCapabilitiesParseException extends XmlParseException {

  /**
   * Subclass of XmlParseException, so callers that catch XmlParseException also get capabilities
   * errors.
   */
  public WmsCapabilitiesParseException() {
    super();
  }

  public WmsCapabilitiesParseException(final String message) {
    super(message);
  }

  public WmsCapabilitiesParseException(final String message, final Throwable cause) {
    super(message, cause);
  }

  public WmsCapabilitiesParseException(final Throwable cause) {
    super(cause);
  }
}
