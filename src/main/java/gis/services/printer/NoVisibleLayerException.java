package gis.services.printer;

/**
 * Ausnahmeklasse, um anzuzeigen, dass kein sichtbarer Layer existiert.
 */
public class NoVisibleLayerException extends Exception {

  /**
   * Form without a message; getMessage then returns null.
   */
  public NoVisibleLayerException() {
    super();
  }

  public NoVisibleLayerException(String message) {
    super(message);
  }
}
