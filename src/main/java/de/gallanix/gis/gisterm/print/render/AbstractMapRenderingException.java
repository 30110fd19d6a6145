package de.gallanix.gis.gisterm.print.render;

/**
 * Base of the checked exceptions that stop rendering a map for print, export or preview.
 */
public abstract class AbstractMapRenderingException extends Exception {

  protected AbstractMapRenderingException(String message) {
    super(message);
  }

  protected AbstractMapRenderingException(String message, Throwable cause) {
    super(message, cause);
  }
}
