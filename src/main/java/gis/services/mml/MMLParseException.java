/*
 * XmlParseException for map-markup reading that can carry an IMapModel. Only the constructor
 * taking a message and a model stores one; every other constructor leaves getMapModel returning
 * null.
 */
package gis.services.mml;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.lib.io.XmlParseException;

public class MMLParseException extends XmlParseException {

  private final IMapModel mapModel;

  public MMLParseException(final String msg) {
    this(msg, (IMapModel) null);
  }

  public MMLParseException(final String msg, final IMapModel mapModel) {
    super(msg);
    this.mapModel = mapModel;
  }

  /**
   * The message is taken from the cause, so it is null when the cause has none.
   */
  public MMLParseException(final Exception cause) {
    this(cause.getMessage(), cause);
  }

  public MMLParseException(final String message, final Exception cause) {
    super(message, cause);
    this.mapModel = null;
  }

  public IMapModel getMapModel() {
    return mapModel;
  }
}
